/*
 * Serializable task record whose public fields callers read and write directly; list holds child
 * tasks of the same type, so tasks can nest.
 */
package com.ym.library.module;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {

    public String title, desc, adurl, icon_url, explorerType, otherCoins;
    public int id, type, status, opentype, sid, delay, appmodel_id;

    public String btn_text;
    public int parentId;
    /**
     * slot_id, typeStr, alertRenderType and timeTrigger start as empty strings, not null, and
     * task_type starts at 2.
     */
    public String slot_id = "";
    public boolean isExpand;
    public List<TaskEntity> list;
    public boolean isChild;
    public String typeStr = "";
    public String contentType, deepLink, coins, miniProgramId, miniProgramAppId, miniProgramPath,deep_url_re;
    public int incentive_level;
    public String current_nums;

    public int task_type=2;
    public int task_level;
    public String url;
    public String alertRenderType = "";
    public String timeTrigger="";
    public String alert;
    public String videoAdBody;
    public String award_limit;


}
