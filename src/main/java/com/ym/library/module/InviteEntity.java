/*
 * Serializable carrier of public String fields that callers set and read directly. Nothing is
 * initialized, so any field left unset stays null; the invite_ and awake_ groups each hold an SMS
 * text and four share descriptions.
 */
package com.ym.library.module;

import java.io.Serializable;

public class InviteEntity implements Serializable {

    public String invite_sms_text;
    public String invite_share_wx_user_desc;
    public String invite_share_qq_user_desc;
    public String invite_share_wx_group_desc;
    public String invite_share_qq_group_desc;
    public String awake_sms_text;
    public String awake_share_wx_group_desc;
    public String awake_share_qq_group_desc;
    public String awake_share_wx_user_desc;
    public String awake_share_qq_user_desc;
    public String image_url;
    public String landing_url;
    public String market_url;
    public String share_title;
    public String info_share_dlg_title;
    public String info_share_desc;
    public String icon_url;
    public String invite_image_url;
}
