/*
 * One tab of the bottom bar: an inflated layout with an icon, a label, a count badge and a drop
 * marker. The full constructor stores the title, icons, colour resources, id and drop flag before
 * it calls initView, because initView reads them to set the label, the drop marker and the view
 * id. select and unSelect swap the icon and the label colour, and select also plays a scale
 * animation.
 */
package com.ym.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ym.library.R;
import com.ym.modulecommon.AppliContext;

public class NavigationBottomTab extends RelativeLayout {
    private ImageView iconView;
    private TextView labelView,numberView;
    private String mTitle;
    private Drawable mCompactIcon;
    private Drawable mCompactSelectIcon;
    private Drawable mTaskIcon;
    /**
     * These are colour resource ids, not colour values; select and unSelect resolve them through
     * getColor.
     */
    private int mTitleColor = R.color.color_70767f;
    public int mId;
    private boolean isSelected = false;
    private Context mContext;
    private int rotation = 0;
    private boolean mIsShowDrop;
    private ImageView dropView;
    private int mTitleSelectColor = R.color.color_ff8f2f;

    private Animation scaleAnimation;

    public NavigationBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public NavigationBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public NavigationBottomTab(Context context, String title, Drawable compactIcon,Drawable compactSelectIcon,Drawable taskIcon,int titleColor,int titleSelectColor, int id,boolean isShowDrop){
        super(context);
        mContext = context;

        mTitle = title;
        mCompactIcon = DrawableCompat.wrap(compactIcon);
        mCompactSelectIcon = DrawableCompat.wrap(compactSelectIcon);
        mTaskIcon = taskIcon;
        mId = id;
        mTitleColor = titleColor;
        mTitleSelectColor = titleSelectColor;
        mIsShowDrop = isShowDrop;
        initView();

    }

    /**
     * The animation loads from the application context so it does not depend on the passed
     * context. The two inflation-based constructors set no title and keep the bar's default colours.
     */
    private void initView() {
        scaleAnimation = AnimationUtils.loadAnimation(AppliContext.get(), R.anim.anim_bottom_button);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the tabs added to the LinearLayout bar share its width evenly.
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
        // The layout is inflated without attaching, so its own params stay on the container;
        // addView then adds it.
        View tabContainer = LayoutInflater.from(mContext).inflate(R.layout.item_navigation_bottom_tab, this, false);
        iconView = tabContainer.findViewById(R.id.id_navigation_tab_icon);
        numberView = tabContainer.findViewById(R.id.tv_bottom_number);
        dropView = tabContainer.findViewById(R.id.id_item_bottom_tab_drop);
        if(!mIsShowDrop) dropView.setVisibility(GONE);
        else dropView.setVisibility(VISIBLE);
        labelView = tabContainer.findViewById(R.id.id_item_bottom_tab_text);
        labelView.setText(mTitle);
        // Every tab starts unselected until selectTabInternal picks one.
        unSelect();
        addView(tabContainer);
        // The view id equals the item id, and the helper's click handler reads it back with getId.
        // The inflation constructors leave mId at 0.
        setId(mId);
    }

    public void setNavigationIcon(String mode){
    }
    public void setBottomNum(int num){
        // Zero hides the badge. Any other value, including a negative one, is shown as text, so 5
        // shows "5".
        if(num==0){
            numberView.setVisibility(GONE);
        }else{
            numberView.setVisibility(VISIBLE);
            numberView.setText(num+"");
        }
    }

    public void select() {
        isSelected = true;
        iconView.setImageDrawable(mCompactSelectIcon);
        // The shared animation starts on each call, so reselecting the same tab plays it again.
        iconView.startAnimation(scaleAnimation);
        labelView.setTextColor(getContext().getResources().getColor(mTitleSelectColor));
    }

    public void unSelect() {
        isSelected = false;
        iconView.setImageDrawable(mCompactIcon);
        labelView.setTextColor(getContext().getResources().getColor(mTitleColor));
    }

    public void taskUnselect() {
        isSelected = false;
        iconView.setImageDrawable(mTaskIcon);
        // A zero title colour resource leaves the label colour as it was; otherwise a fixed colour
        // is used.
        if (mTitleColor != 0) {
            labelView.setTextColor(Color.parseColor("#323334"));
        }
    }

    /**
     * Takes a colour value, unlike the resource ids stored in mTitleColor and mTitleSelectColor.
     */
    public void setSelectColor(int color) {
        labelView.setTextColor(color);
    }

    public void setDropShowOrHint(boolean showOrHint){
        // dropView comes from the layout inflated in initView. True shows it; false sets it GONE,
        // so it takes no space.
        if(dropView!=null){
            if(showOrHint){
                dropView.setVisibility(VISIBLE);
            }else {
                dropView.setVisibility(GONE);
            }
        }
    }

}
