/*
 * Lists the saved SteelBean rows in pages of ten, in ID order, and loads further pages as the user
 * scrolls. onCreate fetches the first page and hands it to ListAdapter with a flag for whether
 * rows remain. A scroll listener loads the next page when scrolling stops with the adapter's last
 * item (the footer) visible, unless the adapter already shows the end tip. Tapping a row shows its
 * record in a toast.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.base.app.R;
import com.base.app.activity.Adapter.ListAdapter;
import com.base.bean.SteelBean;
import com.base.tools.UITools;
import com.orm.SugarRecord;

import java.util.List;

/**
 * The saved SteelBean rows, oldest first, a page at a time through ListAdapter.
 */
public class HistoryActivity extends AppCompatActivity {
    private static final int PAGE_SIZE = 10;
    private List<SteelBean> m_listData = null;
    private ListAdapter m_adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        UITools.setTitle("历史记录", getSupportActionBar());

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.history_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The first page starts at offset 0; with 12 saved rows it holds 10, and hasMore(10) is
        // true because 10 < 12.
        m_listData = loadPage(0);
        m_adapter = new ListAdapter(m_listData, this, hasMore(m_listData.size()));
        m_adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick_content(int p) {
                UITools.showToast(m_listData.get(p).toString());
            }
        });
        recyclerView.setAdapter(m_adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The footer is in sight: load the next page unless it already told the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !m_adapter.isFadeTips()
                        && layoutManager.findLastVisibleItemPosition() == m_adapter.getItemCount() - 1) {
                    // The adapter's real last position is the offset of the next page, so the rows
                    // already shown are not fetched again.
                    int nOffset = m_adapter.getRealLastPosition();
                    List<SteelBean> page = loadPage(nOffset);
                    // With 12 rows and an offset of 10 the page holds 2, and hasMore(12) is false,
                    // so the adapter can show its end tip.
                    m_adapter.updateList(page, hasMore(nOffset + page.size()));
                }
            }
        });
    }

    private List<SteelBean> loadPage(int nOffset) {
        // ORDER BY ID keeps the row order the same on every query, so LIMIT/OFFSET pages neither
        // overlap nor skip rows; Sugar binds both arguments as strings.
        return SugarRecord.findWithQuery(SteelBean.class, "SELECT * FROM STEEL_BEAN ORDER BY ID LIMIT ? OFFSET ?",
                String.valueOf(PAGE_SIZE), String.valueOf(nOffset));
    }

    private boolean hasMore(int nLoaded) {
        // Counts the whole table on each call; once the loaded count reaches that total the result
        // is false.
        return nLoaded < SugarRecord.count(SteelBean.class);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow closes this screen, which returns to the activity that started
        // it.
        finish();
        return true;
    }
}
