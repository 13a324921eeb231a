/*
 * Serializable bean for one task entry with public fields, where list can hold child TaskEntity
 * objects so entries form a tree.
 */
package com.ym.modulecommon.module;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {
    /**
     * Defaults to 2; other ints start at 0, and strings at null except typeStr, slot_id,
     * timeTrigger and alertRenderType, which start empty.
     */
    public int task_type = 2;
    public int sid;
    public int task_level;
    public int type;
    public String typeStr = "";
    public int status;
    public String title;
    public String desc;
    public String icon_url;
    public String coins;
    public String otherCoins;//其他金币
    public String url;
    public String adurl;//独立广告相关的链接
    public String current_nums;
    public String btn_text;
    public int opentype;
    public int id;
    public int parentId;
    public String alert;
    public String contentType; //广告内容type
    public String deep_url_re;
    public String slot_id = "";
    public int incentive_level;//激励等级
    public String deepLink;
    /**
     * Both flags start false and are plain fields; nothing here ties isChild to appearing in
     * another entry's list.
     */
    public boolean isExpand;
    public boolean isChild;
    public String award_limit;
    public int appmodel_id;
    public String timeTrigger = "";
    public String alertRenderType = "";
    public int delay;

    /**
     * Children are serialized along with the parent, so the List implementation stored here must
     * itself be serializable or writing the object fails.
     */
    public List<TaskEntity> list;


    /**
     * 激励视频相关
     */
    public String videoAdBody;
    public String explorerType;

    /**
     * 小程序id
     */
    public String miniProgramId;
    /**
     * 小程序原始ID
     */
    public String miniProgramAppId;
    /**
     * 小程序路径
     */
    public String miniProgramPath;


    public TaskEntity() {
    }


}
