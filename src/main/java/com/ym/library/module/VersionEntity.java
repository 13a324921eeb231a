/*
 * Carries the result of an app update check: display text, version code and name, update type,
 * download address and package name. Fields mix public access and getter/setter pairs, so some
 * values are read directly and others only through accessors.
 */
package com.ym.library.module;

public class VersionEntity {

    /**
     * title : 来新版了
     * description : 这是描述内容
     * vc : 2000200 （二级）版本号
     * vn : 2.0.0 （一级）版本名称
     * type : 0 2强制更新 1不强制更新 0不用更新
     * dl_url : 安装包下载地址
     */
    public String title = "";
    public String description;
    private int vc;
    private String vn;
    /**
     * Public and without accessors, so callers read and write it directly.
     */
    public int type;
    private String dl_url;
    private String pkg;

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    /**
     * The accessor pair is named DlUrl but reads and writes the field dl_url.
     */
    public String getDlUrl() {
        return dl_url;
    }

    public void setDlUrl(String dl_url) {
        this.dl_url = dl_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
