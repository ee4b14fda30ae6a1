/*
 * Static user-interface helpers style an action bar title and back arrow, switch a view's focus,
 * show short toasts, read a JSON asset into text and fetch a bitmap over HTTP. Several helpers
 * reach resources and the context through the static BaseApplicatiom.mPetsApplication, so that
 * field must be set before they run. The asset and image helpers print and swallow their failures,
 * so callers get an empty string or null instead of an exception.
 */
package com.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.base.app.BaseApplicatiom;
import com.base.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 界面显示工具类
 */
public class UITools {

    public static void setTitle(String str, ActionBar actionBar) {
        //显示actionBar的图标为返回图标并可点击
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        //actionbar标题颜色改变
        actionBar.setTitle(Html.fromHtml("<font color=\"#000000\">" + str + "</font>"));
        //actionBar返回图标颜色改变
        Drawable upArrow = BaseApplicatiom.mPetsApplication.getResources().getDrawable(R.drawable.nav_tab_back);
        // SRC_ATOP tints only the arrow's opaque pixels with colorTxt, which keeps the arrow's
        // shape.
        upArrow.setColorFilter(BaseApplicatiom.mPetsApplication.getResources().getColor(R.color.colorTxt), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
    }

    public static void setFocus(View view, boolean bFocus) {
        view.setFocusable(bFocus);
        view.setFocusableInTouchMode(bFocus);
        if (bFocus) {
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    /**
     * 显示Toast
     * @param text 文本内容
     */
    public static void showToast(String text){
        Toast.makeText(BaseApplicatiom.mPetsApplication.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * InputStream 转化为String
     * @param is InputStream数据流
     * @return String 转化后的字符
     */
    private static String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        try {
            // Each line gets a newline added back, so the result always ends with one. For
            // example, a source of "a" with no trailing newline becomes "a\n".
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the wrapped stream, so callers do not need to
                // close is themselves.
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * 获取assets中的文件
     * @param fileName 文件名
     * @return String 数据
     */
    public static String getAssetsTxt(Context context,String fileName) {
        String strData = "";
        try {
            // The .json extension is appended here, so pass the asset name without it: "steel"
            // opens steel.json. A missing file leaves the result as the empty string.
            strData = getString(context.getAssets().open(fileName+".json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strData;
    }

    /**
     * url连接获取图片资源
     * @param urlpath 图片地址
     * @return bitmap
     */
    public static Bitmap getURLimage(String urlpath){
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try
        {
            URL url = new URL(urlpath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000); //设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false); //不缓存
            conn.connect();
            InputStream inputStream = conn.getInputStream();//获得图片的数据流
            // decodeStream returns null when the data cannot be decoded as an image, and this
            // method passes that null straight back to the caller.
            bitmap = BitmapFactory.decodeStream(inputStream);//读取图像数据
            inputStream.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Disconnecting also releases a stream left open by an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
