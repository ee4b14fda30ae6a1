/*
 * Robolectric tests of the calculator shown by MainActivity. They fill the six inputs, click
 * buttons, and then read the dialog that appears, the rows Sugar stored and the default
 * preferences. The click helper idles the main looper, so posted work has run before any
 * assertion. The tests cover a result and its saved record, empty and non-numeric inputs,
 * clearing, and the option selector.
 */
package com.base.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.SteelBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: input(i) maps index 0 to input1 and so on.
     */
    private static final int[] INPUTS = {R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5, R.id.input6};
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private EditText input(int i) {
        return (EditText) activity.findViewById(INPUTS[i]);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheCalculatorInputs() {
        for (int i = 0; i < INPUTS.length; i++) {
            assertEquals("", input(i).getText().toString());
        }
        assertEquals("选项一", ((TextView) activity.findViewById(R.id.showTxtSelector)).getText().toString());
    }

    @Test
    public void sureShowsTheSumAndSavesTheRecord() {
        // Only the first four inputs are filled; the fifth and sixth stay empty.
        String[] values = {"1", "1", "2", "3"};
        for (int i = 0; i < values.length; i++) {
            input(i).setText(values[i]);
        }
        click(R.id.btn_sure);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("8.1", ((TextView) dialog.findViewById(R.id.alert_area_value)).getText().toString());
        dialog.findViewById(R.id.alert_area_btn_yes).performClick();
        assertFalse(dialog.isShowing());

        List<SteelBean> saved = SteelBean.listAll(SteelBean.class);
        assertEquals(1, saved.size());
        SteelBean bean = saved.get(0);
        assertEquals("8.1kN", bean.getStrMainTitle());
        // Areas are stored as doubles, so the input "1" appears as "1.0".
        assertEquals("贯通钢筋面积=1.0", bean.getStrSubTitle1());
        assertEquals("普通钢筋面积=2.0", bean.getStrSubTitle3());
        // The sixth input was left empty and is stored as 0.0.
        assertEquals("混凝土立方体强度=0.0", bean.getStrSubTitle6());
        // The record is saved together with the "bSaveSql" preference set to "1".
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("bSaveSql", null));
    }

    @Test
    public void emptyAndNonNumericInputsCountAsZero() {
        // "." is not a number, so it counts as zero, and the result is 0.0 even though input 2
        // holds 5.
        input(0).setText(".");
        input(1).setText("5");
        click(R.id.btn_sure);

        assertEquals("0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_area_value)).getText().toString());
        // A row exists although yes was never pressed, so the record is saved when btn_sure is
        // clicked.
        assertEquals("0.0kN", SteelBean.first(SteelBean.class).getStrMainTitle());
    }

    @Test
    public void clearEmptiesTheInputsAndHidesTheKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < INPUTS.length; i++) {
            input(i).setText("7");
        }
        // The keyboard is shown first so that the final assertion proves clearing hides it.
        imm.showSoftInput(input(0), 0);
        click(R.id.btn_clear);

        for (int i = 0; i < INPUTS.length; i++) {
            assertEquals("", input(i).getText().toString());
        }
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void pickingASelectorRowShowsItsTitle() {
        click(R.id.cell_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking cell_1 opens the selector dialog, and rowTitle4 there reads 选项五.
        assertEquals("选项五", ((TextView) dialog.findViewById(R.id.rowTitle4)).getText().toString());

        // Clicking alert_area_row3 closes the dialog and puts 选项四 in the selector text.
        dialog.findViewById(R.id.alert_area_row3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("选项四", ((TextView) activity.findViewById(R.id.showTxtSelector)).getText().toString());
    }
}
