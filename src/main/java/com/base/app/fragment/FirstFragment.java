/*
 * Reads six numeric input fields, turns them into a weighted sum, shows the sum in a dialog and
 * stores it with formatted input labels as a SteelBean. onCreateView inflates the layout and loads
 * the selector titles from a JSON asset only the first time. On every call it then clears the
 * inputs, refreshes the selector label and wires the buttons. The clear button empties the inputs.
 * The confirm button shows the result dialog and then saves. cell_1 opens a bottom dialog whose
 * rows set m_nSelectorIdx and update the label. The cached view and the selector index are the
 * state these methods share.
 */
package com.base.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.BaseApplicatiom;
import com.base.app.R;
import com.base.bean.SteelBean;
import com.base.tools.UITools;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment {
    /**
     * The cached root view. Every findViewById in the class searches it, so it must be set before
     * any helper runs.
     */
    private View view = null;
    /**
     * The chosen selector row, 0 to 4, set by the selector dialog and shown through
     * getSelectorTitle.
     */
    private int m_nSelectorIdx = 0;
    /**
     * Filled once from the "selector" asset. It stays empty if parsing fails, and every title then
     * comes out as "".
     */
    private List<String> m_listSelectorStr = null;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == view) {  //这里是为了控制重复加载.
            view = inflater.inflate(R.layout.first_fragment, container, false);
            m_listSelectorStr = new ArrayList<String>();
            try {
                // The asset must hold a JSON array of strings. If parsing stops partway, the
                // entries read so far are kept.
                JSONArray jsonSelector = new JSONArray(UITools.getAssetsTxt(getActivity(), "selector"));
                for (int i = 0; i < jsonSelector.length(); i++) {
                    m_listSelectorStr.add(jsonSelector.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println( " kxdtest -- onCreateView" );
        }

        // Runs on every onCreateView, so the inputs are cleared each time the fragment's view is
        // returned, even when the cached view is reused.
        resetAllValue();
        refreshCurUIValue();
        initClickListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println( " kxdtest -- onActivityCreated" );
        // Wires the same listeners a second time. setOnClickListener replaces the earlier handler,
        // so each button still has only one.
        initClickListener();

    }

    /*
    * fragment隐藏软键盘
    * param context fragment关联的activity
    * param view 软键盘相关的view控件
    */
    public static void hideInputManager(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing input service makes this return without doing anything.
        if (view == null || imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    private void initClickListener() {
        // ------------click 事件处理
        FrameLayout clearButton = (FrameLayout) view.findViewById(R.id.btn_clear);
        FrameLayout sureButton = (FrameLayout) view.findViewById(R.id.btn_sure);

        FrameLayout btnSelector = (FrameLayout) view.findViewById(R.id.cell_1);
        // One handler serves all three buttons and tells them apart by view id.
        View.OnClickListener  clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int nviewId = v.getId();
                boolean bNeedRefreshUI = false;
                switch(nviewId){
                    case R.id.btn_clear:
                        {
                            bNeedRefreshUI = true;
                            resetAllValue();
                        }
                        break;
                    case R.id.btn_sure:
                        {
                            // showAlertDialogCalculate always returns true, so every confirm
                            // saves, right after the dialog is shown and not when it is dismissed.
                            if(showAlertDialogCalculate()) //  弹出 公式所在的 界面
                            {
                                saveSql();
                            }
                        }
                        break;
                    case R.id.cell_1:
                        showAlertDialogSelector();
                        break;
                }

                // Only clearing sets this flag. The selector dialog refreshes the label itself.
                if(bNeedRefreshUI)
                {
                    refreshCurUIValue(); // 刷新界面数据
                }
            }
        };


        // A button that is missing from the layout is simply left unwired.
        if( null != clearButton )
        {
            clearButton.setOnClickListener(clickListener);
        }

        if( null != sureButton )
        {
            sureButton.setOnClickListener(clickListener);
        }

        if( null != btnSelector )
        {
            btnSelector.setOnClickListener(clickListener);
        }




    }


    private void resetAllValue() // 界面左侧的 6 个输入文本框重置值
    {
        // Each field is null-checked, so a layout without some of these ids is cleared only
        // partly.
        EditText etInput1 = (EditText) view.findViewById(R.id.input1);
        EditText etInput2 = (EditText) view.findViewById(R.id.input2);
        EditText etInput3 = (EditText) view.findViewById(R.id.input3);
        EditText etInput4 = (EditText) view.findViewById(R.id.input4);
        EditText etInput5 = (EditText) view.findViewById(R.id.input5);
        EditText etInput6 = (EditText) view.findViewById(R.id.input6);
        if( null != etInput1 )
        {
            etInput1.setText("");
        }
        if( null != etInput2 )
        {
            etInput2.setText("");
        }
        if( null != etInput3 )
        {
            etInput3.setText("");
        }
        if( null != etInput4 )
        {
            etInput4.setText("");
        }
        if( null != etInput5 )
        {
            etInput5.setText("");
        }
        if( null != etInput6 )
        {
            etInput6.setText("");
        }

        // Uses the root view's window token to hide the keyboard that was open over the cleared
        // fields.
        hideInputManager(getActivity(), view);



    }



    private String getMainTitle()
    {
        return "沉降速度";
    }

    private  void saveSql()
    {
        // Reads the inputs again and writes them into the labels with one decimal, so 12.34
        // becomes "12.3". The main title is the computed sum followed by "kN".
        SteelBean steelBean=new SteelBean();
        float valueTtl1 = getInputValue(R.id.input1);
        float valueTtl2 = getInputValue(R.id.input2);
        float valueTtl3 = getInputValue(R.id.input3);
        float valueTtl4 = getInputValue(R.id.input4);
        float valueTtl5 = getInputValue(R.id.input5);
        float valueTtl6 = getInputValue(R.id.input6);
        steelBean.setStrSubTitle1(String.format("贯通钢筋面积=%.1f",valueTtl1));
        steelBean.setStrSubTitle2(String.format("贯通钢筋屈服强度=%.1f",valueTtl2));
        steelBean.setStrSubTitle3(String.format("普通钢筋面积=%.1f",valueTtl3 ));
        steelBean.setStrSubTitle4(String.format("普通钢筋屈服强度r=%.1f",valueTtl4 ));
        steelBean.setStrSubTitle5(String.format("混凝木桩面积=%.1f",valueTtl5 ));
        steelBean.setStrSubTitle6(String.format("混凝土立方体强度=%.1f",valueTtl6 ));
        steelBean.setStrMainTitle(String.format("%skN",getCurValueCalculate()));
         steelBean.save();
        // Records the "bSaveSql" flag with the value "1" through the application's preference
        // helper, after the bean is saved.
        BaseApplicatiom.mPetsApplication.saveToSharePreference("bSaveSql", "1");


    }


    private  String getSelectorTitle(int nSelectorIdx)
    {
        String strtRet = "";
        // Out-of-range indices and a null list both give an empty title.
        if( null != m_listSelectorStr && nSelectorIdx >= 0  && nSelectorIdx < m_listSelectorStr.size() )
        {
            strtRet = m_listSelectorStr.get(nSelectorIdx);
        }

        return strtRet;
    }
    private  String getCurSelctorStr()
    {
        return getSelectorTitle(m_nSelectorIdx);
    }

    private  float getInputValue(final  int nInputId )  //根据输入框id值， 获取当前 EditBox 中的数值
    {
        float value = 0.0f;
        // An id of 0, a missing view, empty text or text that does not parse all give 0.
        if( 0 != nInputId )
        {
            EditText etTempInput = (EditText) view.findViewById(nInputId);
            if( null != etTempInput )
            {
                String strCur = etTempInput.getText().toString();
                // Empty text, and text that is not a number such as "." or "-", gives 0.
                if( !strCur.equals("") )
                {
                    try {
                        // Float.parseFloat also accepts forms such as "1e3" and trims surrounding
                        // whitespace.
                        value = Float.parseFloat(strCur);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        return value;
    }

    private String getCurValueCalculate()
    {
        float valueTtl1 = getInputValue(R.id.input1);
        float valueTtl2 = getInputValue(R.id.input2);
        float valueTtl3 = getInputValue(R.id.input3);
        float valueTtl4 = getInputValue(R.id.input4);
        float valueTtl5 = getInputValue(R.id.input5);
        float valueTtl6 = getInputValue(R.id.input6);
        float valueSum = 0.0f;
        // One coefficient for each pair of inputs: (1,2), (3,4) and (5,6).
        float valueSelector[] = {1.320125f,1.1237135f,1.95168f}; // 各选项对应的系数

        // Example: with inputs 10, 2, 0, 0, 0, 0 the sum is 1.320125 × 10 × 2 = 26.4025, which is
        // formatted as "26.4". With all fields empty the result is "0.0".
        valueSum = valueSelector[0]*valueTtl1*valueTtl2
                 + valueSelector[1]*valueTtl3*valueTtl4
                 + valueSelector[2]*valueTtl5*valueTtl6;


        // Uses the default locale, so the decimal separator follows the device settings.
        return String.format("%.1f",valueSum);
    }

    private void refreshCurUIValue()
    {
        TextView selctorTxtView = (TextView) view.findViewById(R.id.showTxtSelector);
        if( null != selctorTxtView )
        {
            // An index outside the loaded titles shows an empty label.
            selctorTxtView.setText((getCurSelctorStr()));
        }

    }

    // 计算的界面
    private boolean showAlertDialogCalculate()
    {
        // Builds the result dialog. A touch outside the dialog closes it without needing the
        // button.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        final View contentView = View.inflate(getActivity(), R.layout.layout_alert_areavalue, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        contentView.setMinimumHeight(50);
        final Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        final WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸的代码参考
        final  int nScreenHeight = d.heightPixels;
        final float density = d.density;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width and content height, centered on screen.
        lp.gravity = Gravity.CENTER | Gravity.CENTER_VERTICAL;



        FrameLayout cancelButton = (FrameLayout) contentView.findViewById(R.id.alert_area_btn_yes);

        TextView txtAreaValue = (TextView) contentView.findViewById(R.id.alert_area_value);
        if( null != txtAreaValue )
        {
            // Computed from the inputs as they are at this moment, the same way saveSql computes
            // its value.
            txtAreaValue.setText(getCurValueCalculate());
        }



        View.OnClickListener  clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int nviewId = v.getId();

                switch(nviewId){
                    case R.id.alert_area_btn_yes:
                        {
                            System.out.println( "clear cancel " );
                            break;
                        }

                    default:
                        break;
                }

                // Every click on the handler closes the dialog, whatever the view id.
                bottomDialog.dismiss();
            }
        };

        // The layout attributes are applied before show, so the dialog opens already sized and
        // centered.
        dialogWindow.setAttributes(lp);
        bottomDialog.show();

        if( null != cancelButton )
        {
            cancelButton.setOnClickListener(clickListener);
        }

        return true;
    }



    private void showAlertDialogSelector()
    {
        // Builds the selector dialog. It is sized like the result dialog but anchored to the
        // bottom.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        final View contentView = View.inflate(getActivity(), R.layout.layout_alert_selector, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        contentView.setMinimumHeight(50);

        final Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        final WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸的代码参考
        final  int nScreenHeight = d.heightPixels;
        final float density = d.density;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        TextView selectorTxtView0 = (TextView) contentView.findViewById(R.id.rowTitle0);
        TextView selectorTxtView1 = (TextView) contentView.findViewById(R.id.rowTitle1);
        TextView selectorTxtView2 = (TextView) contentView.findViewById(R.id.rowTitle2);
        TextView selectorTxtView3 = (TextView) contentView.findViewById(R.id.rowTitle3);
        TextView selectorTxtView4 = (TextView) contentView.findViewById(R.id.rowTitle4);

        // Rows 0 to 4 get the first five titles. If fewer titles were loaded, the extra rows are
        // blank.
        if( null != selectorTxtView0 )
        {
            selectorTxtView0.setText(getSelectorTitle(0));
        }

        if( null != selectorTxtView1 )
        {
            selectorTxtView1.setText(getSelectorTitle(1));
        }

        if( null != selectorTxtView2 )
        {
            selectorTxtView2.setText(getSelectorTitle(2));
        }

        if( null != selectorTxtView3 )
        {
            selectorTxtView3.setText(getSelectorTitle(3));
        }
        if( null != selectorTxtView4 )
        {
            selectorTxtView4.setText(getSelectorTitle(4));
        }


        LinearLayout btn_current_0 = (LinearLayout)contentView.findViewById(R.id.alert_area_row0);
        LinearLayout btn_current_1 = (LinearLayout)contentView.findViewById(R.id.alert_area_row1);
        LinearLayout btn_current_2 = (LinearLayout)contentView.findViewById(R.id.alert_area_row2);
        LinearLayout btn_current_3 = (LinearLayout)contentView.findViewById(R.id.alert_area_row3);
        LinearLayout btn_current_4 = (LinearLayout)contentView.findViewById(R.id.alert_area_row4);

        View.OnClickListener  clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int nviewId = v.getId();

                // Maps each row's id to its index. An unknown id keeps the current selection.
                switch(nviewId){
                    case R.id.alert_area_row0:
                    {
                        m_nSelectorIdx = 0;
                        break;
                    }
                    case R.id.alert_area_row1:
                    {
                        m_nSelectorIdx = 1;
                        break;
                    }
                    case R.id.alert_area_row2:
                {
                    m_nSelectorIdx = 2;
                    break;
                }

                    case R.id.alert_area_row3:
                        m_nSelectorIdx = 3;
                        break;
                    case R.id.alert_area_row4:
                        m_nSelectorIdx = 4;
                        break;
                    default:
                        break;
                }

                // The label is refreshed before the dialog closes, so it already shows the new
                // choice.
                refreshCurUIValue();
                bottomDialog.dismiss();
            }
        };

        dialogWindow.setAttributes(lp);
        bottomDialog.show();

        // Listeners are attached only when all five rows exist. If any row is missing, no row can
        // change the selection.
        if( null != btn_current_1 && null != btn_current_2 && null != btn_current_0 && null != btn_current_3 && null != btn_current_4 )
        {
            btn_current_0.setOnClickListener(clickListener);
            btn_current_1.setOnClickListener(clickListener);
            btn_current_2.setOnClickListener(clickListener);
            btn_current_3.setOnClickListener(clickListener);
            btn_current_4.setOnClickListener(clickListener);
        }
    }





}
