package com.model.bean;

/**
 * One tab of the bottom tab bar: the page to show (class name or ARouter path), its key, label, and
 * the icon and text colour for the selected and normal states.
 */
public class TabBean {
    /**
     * MainActivity fills this field from Class.getName, which is a fully qualified name.
     */
    public String clzName;
    public String pageKey;
    public String txt;
    public int selectImgRes;
    public int normalImgRes;
    /**
     * These colours are ARGB ints, as returned by ColorUtil.getColor, not resource ids.
     */
    public int selectColor;
    public int normalColor;
}
