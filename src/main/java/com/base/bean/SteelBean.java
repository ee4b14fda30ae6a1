/*
 * Holds a main title and six subtitle strings for one steel entry, exposed through plain getters
 * and setters. Because it extends SugarRecord, the Sugar ORM library can save and load instances
 * as database rows, with each field mapped to a column.
 */
package com.base.bean;

import com.orm.SugarRecord;

/**
 * 钢材例子封装类
 */
public class SteelBean extends SugarRecord{

    /**
     * Every field starts null until its setter runs, and no setter checks or trims the value it is
     * given.
     */
    private String strMainTitle;
    private String strSubTitle1;
    private String strSubTitle2;
    private String strSubTitle3;
    private String strSubTitle4;
    private String strSubTitle5;
    private String strSubTitle6;

    public String getStrMainTitle() {
        return strMainTitle;
    }

    public void setStrMainTitle(String strMainTitle) {
        this.strMainTitle = strMainTitle;
    }

    public String getStrSubTitle1() {
        return strSubTitle1;
    }

    public void setStrSubTitle1(String strSubTitle1) {
        this.strSubTitle1 = strSubTitle1;
    }

    public String getStrSubTitle2() {
        return strSubTitle2;
    }

    public void setStrSubTitle2(String strSubTitle2) {
        this.strSubTitle2 = strSubTitle2;
    }

    public String getStrSubTitle3() {
        return strSubTitle3;
    }

    public void setStrSubTitle3(String strSubTitle3) {
        this.strSubTitle3 = strSubTitle3;
    }

    public String getStrSubTitle4() {
        return strSubTitle4;
    }

    public void setStrSubTitle4(String strSubTitle4) {
        this.strSubTitle4 = strSubTitle4;
    }

    public String getStrSubTitle5() {
        return strSubTitle5;
    }

    public void setStrSubTitle5(String strSubTitle5) {
        this.strSubTitle5 = strSubTitle5;
    }

    public String getStrSubTitle6() {
        return strSubTitle6;
    }

    public void setStrSubTitle6(String strSubTitle6) {
        this.strSubTitle6 = strSubTitle6;
    }

    @Override
    public String toString() {
        // Only the main title and subtitles 1 to 3 appear in the output, and subtitles 4 to 6 are
        // left out. A null field prints as the text null.
        return "SteelBean{" +
                "strMainTitle='" + strMainTitle + '\'' +
                ", strSubTitle1='" + strSubTitle1 + '\'' +
                ", strSubTitle2='" + strSubTitle2 + '\'' +
                ", strSubTitle3='" + strSubTitle3 + '\'' +
                '}';
    }
}
