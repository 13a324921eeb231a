/*
 * Spawns small star ImageViews inside this layout and flies each one from a start point to a
 * target view's position. playFlyStar stores both points in fields and then calls addFavor.
 * addFavor creates the stars, adds them as hidden children and schedules each one's animator after
 * a delay. Each animator fades and scales a star in, then moves it along the points produced by
 * BezierEvaluator, and BezierListenr copies every point into the view's X and Y. AnimEndListener
 * shows and places the star when its animator starts and removes it when it ends.
 */
package com.ym.waimai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.ym.library.utils.PhoneUtils;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.AppliContext;
import com.ym.waimai.R;

import java.util.List;
import java.util.Random;

public class FavorStar2Layout extends RelativeLayout {
    /**
     * Start and end points in screen pixels, written by playFlyStar; they stay 0 until playFlyStar
     * has run at least once.
     */
    private float startX, startY, endX,  endY;
    private static final String TAG = "FavorLayout";

    /**
     * init assigns all six names the same LayoutParams object, so both alignment rules and every
     * later margin land on that one object, which every star receives.
     */
    private RelativeLayout.LayoutParams praiseGreenLP, animalLP, praiseBuleLP, praisePinkLP, praiseYellowLP, praiseRedLP;

    /**
     * Star size in pixels from Utils.dip2px(24); dWidth is also the offset subtracted from the
     * start point when a star is placed and when its path begins.
     */
    private int dWidth, dHeight;
    /**
     * Measured size of this layout, refreshed in onMeasure and 0 before the first measure pass; it
     * feeds the new stars' margins and the bounds of the random control points.
     */
    private int mHeight;
    private int mWidth;

    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator dce = new DecelerateInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();

    /**
     * One row holding one drawable, so every star shows main_star.
     */
    private int[][] drawableRes = {
            {
                    R.drawable.main_star
            }
    };

    /**
     * Filled with the four interpolators above; getAnimator picks one per star with
     * random.nextInt(4).
     */
    private Interpolator[] interpolators;
    private List<String> praiseIconList;
    private RequestManager requestManager;
    private Random random = new Random();

    public FavorStar2Layout(Context context) {
        super(context);
        init(context);
    }

    public FavorStar2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        dWidth = dHeight = Utils.dip2px(24);

        praiseGreenLP = praisePinkLP = praiseRedLP = praiseYellowLP = praiseBuleLP = animalLP
                = new RelativeLayout.LayoutParams(dWidth, dWidth);
        // With both rules on the shared params, a new star is anchored to the bottom-right corner,
        // and the rightMargin and bottomMargin set in addFavor pull it back toward the start
        // point.
        animalLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        praiseYellowLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        interpolators = new Interpolator[]{
                line, acc, dce, accdec
        };
        // Glide request manager bound to the constructing context; setImageRes loads every star
        // image through it.
        requestManager = Glide.with(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        return super.onTouchEvent(event);
    }

    /**
     * @param view      起点view
     * @param targetView 要到达的终点View
     */
    public void playFlyStar(View view, View targetView) {

        //获取起点的位置，横坐标取屏幕宽度的一半，纵坐标取起点控件的顶部位置
        int startLoc[] = new int[2];
        view.getLocationOnScreen(startLoc);
        // For a 1080-pixel-wide screen startX is 540, whatever the start view's own x position is.
        startX = PhoneUtils.INSTANCE.getScreenWidth(AppliContext.get()) / 2;
        startY = startLoc[1];

        //获取终点的位置
        int endLoc[] = new int[2];
        targetView.getLocationOnScreen(endLoc);
        // The path animator's last value is exactly this corner, so each star ends with its
        // top-left corner at the target's on-screen position.
        endX = endLoc[0];
        endY = endLoc[1];

        // Each call picks its own count of one to three, so these five calls add between 5 and 15
        // stars, subject to the 20-child cap; stars with the same loop index in different calls
        // start together.
        addFavor(1);
        addFavor(1);
        addFavor(1);
        addFavor(1);
        addFavor(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * 返回要加载的图片资源
     */
    private int[] getDrawableResByLevel() {
        return drawableRes[0];
    }

    private void setImageRes(ImageView target, RelativeLayout.LayoutParams lp, int[] drawableRes) {
        // With a single-entry array nextInt(1) returns 0, so the id is always main_star and the
        // first branch matches, taking the 24dp size from the shared params.
        int DrawableId = drawableRes[random.nextInt(drawableRes.length)];
        int w = 0, h = 0;
        if (DrawableId == R.drawable.main_star) {
            w = praiseYellowLP.width;
            h = praiseYellowLP.height;
        } else if (DrawableId == R.drawable.main_star) {
            w = animalLP.width;
            h = animalLP.height;
        } else if (DrawableId == R.drawable.main_star) {
            w = praiseBuleLP.width;
            h = praiseBuleLP.height;
        } else if (DrawableId == R.drawable.main_star) {
            w = praiseRedLP.width;
            h = praiseRedLP.height;
        } else if (DrawableId == R.drawable.main_star) {
            w = praisePinkLP.width;
            h = praisePinkLP.height;
        } else {
            w = praiseGreenLP.width;
            h = praiseGreenLP.height;
        }
        // override(w, h) makes Glide decode the image at the star's pixel size instead of the
        // drawable's own size.
        requestManager.load(DrawableId).apply(new RequestOptions().override(w, h)).into(target);
    }

    public void addFavor(int num) {
        // Local copies let each star and its listener keep this call's start point even if
        // playFlyStar later overwrites the fields.
        float startX = this.startX, startY=this.startY;
        // nextInt(3) returns 0 to 2, so count is 1 to 3.
        int count = random.nextInt(3) + 1;
        int[] drawableRes = getDrawableResByLevel();
        for (int i = 0; i < count; i++) {
            try {
                // Stars are added at once but removed only when their animation ends, so stars
                // still waiting to start count toward the 20-child limit; once it is reached, the
                // remaining iterations add nothing.
                if (getChildCount() < 20) {
                    final ImageView target = new ImageView(getContext());
                    RelativeLayout.LayoutParams praiseLP = praiseGreenLP;

                    setImageRes(target, praiseLP, drawableRes);
                    // Kept GONE until AnimEndListener.onAnimationStart, so the star does not show
                    // during its start delay.
                    target.setVisibility(View.GONE);

                    Log.d(TAG, "mStartX:" + startX);
                    Log.d(TAG, "mStartY:" + startY);
                    //起点位置
                    praiseLP.rightMargin = (int) (mWidth - startX);
                    praiseLP.bottomMargin = (int) (mHeight - startY);
                    target.setLayoutParams(praiseLP);
                    addView(target);

                    final Animator set = getAnimator(target, startX, startY);
                    // The listener is attached before the delayed start so that onAnimationStart
                    // can show and place the star.
                    set.addListener(new AnimEndListener(target, startX, startY));
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            set.start();
                        }
                    }, i * 500);//每隔五百毫秒点出赞进行动画
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestLayout();
    }

    private Animator getAnimator(View target, float startX, float startY) {
        // The 600 ms fade-in runs first and the 1000 ms path follows, so a star lasts about 1.6 s
        // from its delayed start.
        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, startX, startY);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter, bezierValueAnimator);
        // An interpolator set on an AnimatorSet is applied to its child animations, so this random
        // pick replaces the linear interpolators set on the enter and path animators.
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    /**
     * @return 点赞后View出来的动画
     */
    private AnimatorSet getEnterAnimtor(View target) {
        // All three go from 0.2 to 1 together, so the star grows from a fifth of its size while
        // fading in.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(600);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    private ValueAnimator getBezierValueAnimator(View target, float fromX, float fromY) {

        // BezierEvaluator receives two random points from getPointF(1), and its x limit is the
        // layout width minus one star width.
        BezierEvaluator innerEvaluator = new BezierEvaluator(getPointF(1), getPointF(1));
        innerEvaluator.setMaxX(mWidth - dWidth);

        // The path starts dWidth up and to the left of the start point, the same spot
        // onAnimationStart gives the view, so the first frame does not jump.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(innerEvaluator,
                new PointF(fromX - dWidth, fromY - dWidth),
                new PointF(endX, endY));
        // BezierListenr casts each value to PointF, so the evaluator has to return PointF values.
        valueAnimator.addUpdateListener(new BezierListenr(target));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setTarget(target);
        valueAnimator.setDuration(1000);
        return valueAnimator;
    }

    /**
     * 根据当前的等级得到坐标轴的坐标值
     */
    private PointF getPointF(int level) {
        PointF pointF = new PointF();
        // The bound falls back to 1 when the layout is 100 pixels wide or less, and nextInt(1)
        // always gives 0; for mWidth 1080, x lies in 0 to 979.
        pointF.x = random.nextInt((mWidth - 100) > 0 ? (mWidth - 100) : 1);
        // Clamped like the x bound, as random.nextInt throws for a bound of 0 or less.
        pointF.y = random.nextInt((mHeight - 100) > 0 ? (mHeight - 100) : 1) / level;
        return pointF;
    }


    //属性动画的监听
    private class AnimEndListener extends AnimatorListenerAdapter {
        /**
         * Start point of this one star, copied from addFavor's locals.
         */
        private float mStartX, mStartY;
        private View target;

        public AnimEndListener(View v, float x, float y) {
            target = v;
            mStartX = x;
            mStartY = y;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (target != null) {
                target.setVisibility(View.VISIBLE);
                // The margins and both parent rules are cleared, then setX and setY place the view
                // at the start point less dWidth, which is the path's first value.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                target.setLayoutParams(lp);

                target.setX(mStartX - dWidth);
                target.setY(mStartY - dWidth);
            }
            Log.d(TAG, "onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (target != null) {
                target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Removing the star frees a slot under addFavor's 20-child cap.
                FavorStar2Layout.this.removeView(target);
                FavorStar2Layout.this.postInvalidate();
            }
            Log.d(TAG, "onAnimationEnd");
        }
    }

    private class BezierListenr implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListenr(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //这里获取到贝塞尔曲线计算出来的x y值 赋值给view 这样就能让view随着曲线走
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
        }
    }
}
