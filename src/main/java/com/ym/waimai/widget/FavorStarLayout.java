/*
 * Flies a burst of star ImageViews from a start point in a straight line to a target view's screen
 * position. playFlyStar stores both points in fields and calls addFavor(10), which adds up to ten
 * hidden stars and starts each one's animator 50 ms after the one before. Each animator fades and
 * scales its star in, then moves it with MyTypeEvaluator, which interpolates linearly between the
 * stored points, and BezierListenr writes each point into the view. AnimEndListener shows and
 * places the star when its animator starts and removes it when it ends.
 */
package com.ym.waimai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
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

public class FavorStarLayout extends RelativeLayout {
    /**
     * Start and end points in screen pixels, set by playFlyStar and 0 before it runs;
     * getBezierValueAnimator copies them into PointF values when addFavor builds each animator.
     */
    private float startX, startY, endX,  endY;
    private static final String TAG = "FavorLayout";

    /**
     * init assigns all six names one shared LayoutParams object, so both alignment rules and every
     * later margin apply to it, and every star is given it.
     */
    private RelativeLayout.LayoutParams praiseGreenLP, animalLP, praiseBuleLP, praisePinkLP, praiseYellowLP, praiseRedLP;

    /**
     * Star size in pixels from Utils.dip2px(24), used for the LayoutParams and for the image load
     * size.
     */
    private int dWidth, dHeight;
    private int mHeight;
    private int mWidth;

    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator dce = new DecelerateInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();

    /**
     * A single row with a single drawable, so every star shows main_star.
     */
    private int[][] drawableRes = {
            {
                    R.drawable.main_star
            }
    };

    /**
     * Filled in init with the four interpolators above; getAnimator picks one per star at random.
     */
    private Interpolator[] interpolators;
    private List<String> praiseIconList;
    private RequestManager requestManager;
    private Random random = new Random();

    public FavorStarLayout(Context context) {
        super(context);
        init(context);
    }

    public FavorStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        dWidth = dHeight = Utils.dip2px(24);

        praiseGreenLP = praisePinkLP = praiseRedLP = praiseYellowLP = praiseBuleLP = animalLP
                = new RelativeLayout.LayoutParams(dWidth, dWidth);
        // Because the params are shared, a new star is anchored to the bottom-right corner, and
        // addFavor's margins pull it back toward the start point.
        animalLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        praiseYellowLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        interpolators = new Interpolator[]{
                line, acc, dce, accdec
        };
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
        // For a 1080-pixel-wide screen startX is 540; the start view's own x position is not used.
        startX = PhoneUtils.INSTANCE.getScreenWidth(AppliContext.get()) / 2;
        startY = startLoc[1];

        //获取终点的位置
        int endLoc[] = new int[2];
        targetView.getLocationOnScreen(endLoc);
        endX = endLoc[0];
        endY = endLoc[1];

        // Asks for ten stars; fewer are added if the layout already holds close to 20 children.
        addFavor(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // Cached for addFavor's margins and getPointF's bounds; both stay 0 until a measure pass
        // has run.
        mHeight = getMeasuredHeight();
    }

    /**
     * 返回要加载的图片资源
     */
    private int[] getDrawableResByLevel() {
        return drawableRes[0];
    }

    private void setImageRes(ImageView target, RelativeLayout.LayoutParams lp, int[] drawableRes) {
        // nextInt(1) returns 0, so the id is always main_star and the first branch supplies the
        // 24dp size.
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
        // Glide decodes the image at the star's pixel size given by override(w, h).
        requestManager.load(DrawableId).apply(new RequestOptions().override(w, h)).into(target);
    }

    public void addFavor(int num) {
        // Local copies keep this call's start point for every star and listener, even if
        // playFlyStar runs again during the staggered starts.
        float startX = this.startX, startY=this.startY;
        // The caller sets how many stars are attempted; a num of 0 or less adds none.
        int count = num;
        int[] drawableRes = getDrawableResByLevel();
        for (int i = 0; i < count; i++) {
            try {
                // Stars waiting for their delayed start already count as children, so a burst of
                // ten can stop partway once 20 children exist.
                if (getChildCount() < 20) {
                    final ImageView target = new ImageView(getContext());
                    RelativeLayout.LayoutParams praiseLP = praiseGreenLP;

                    setImageRes(target, praiseLP, drawableRes);
                    // Hidden until onAnimationStart, so nothing shows at the margin-based spot
                    // during the delay.
                    target.setVisibility(View.GONE);

                    Log.d(TAG, "mStartX:" + startX);
                    Log.d(TAG, "mStartY:" + startY);
                    //起点位置
                    praiseLP.rightMargin = (int) (mWidth - startX);
                    praiseLP.bottomMargin = (int) (mHeight - startY);
                    target.setLayoutParams(praiseLP);
                    addView(target);

                    final Animator set = getAnimator(target, startX, startY);
                    // Attached before the delayed start so that onAnimationStart can show and
                    // place the star.
                    set.addListener(new AnimEndListener(target, startX, startY));
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            set.start();
                        }
                    }, i * 50);//每隔五十毫秒点出赞进行动画
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestLayout();
    }

    private Animator getAnimator(View target, float startX, float startY) {
        // A 600 ms fade-in followed by a 600 ms flight, about 1.2 s per star.
        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target, startX, startY);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(enter, bezierValueAnimator);
        // The set's interpolator is applied to both child animations, so the path stays a straight
        // line but its speed changes with the random pick.
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    /**
     * @return 点赞后View出来的动画
     */
    private AnimatorSet getEnterAnimtor(View target) {
        // Alpha and both scales go from 0.2 to 1 together while the star appears.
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

        // The path runs from the start fields to the end fields with no dWidth offset, which
        // matches the unshifted setX and setY in onAnimationStart.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new MyTypeEvaluator(),
                new PointF(startX, startY),
                new PointF(endX, endY));
        valueAnimator.addUpdateListener(new BezierListenr(target));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setTarget(target);
        // Same 600 ms length as the enter animation.
        valueAnimator.setDuration(600);

        return valueAnimator;
    }

    /**
     * 根据当前的等级得到坐标轴的坐标值
     */
    private PointF getPointF(int level) {
        PointF pointF = new PointF();
        // The bound falls back to 1 for widths of 100 pixels or less, because nextInt needs a
        // positive bound; nextInt(1) always gives 0.
        pointF.x = random.nextInt((mWidth - 100) > 0 ? (mWidth - 100) : 1);
        pointF.y = random.nextInt(mHeight - 100) / level;
        return pointF;
    }


    //属性动画的监听
    private class AnimEndListener extends AnimatorListenerAdapter {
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
                // The margins and alignment rules are cleared before setX and setY put the view on
                // the path's first point.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                target.setLayoutParams(lp);

                target.setX(mStartX);
                target.setY(mStartY);
            }
            Log.d(TAG, "onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (target != null) {
                target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Removing the finished star frees a slot under addFavor's 20-child cap.
                FavorStarLayout.this.removeView(target);
                FavorStarLayout.this.postInvalidate();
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
            //将估值器计算出来的x y值赋值给view，让view沿着轨迹移动
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
        }
    }

    /**
     * 自定义估值器
     */
    private class MyTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * Both branches on each axis come down to start + (end - start) * fraction, a straight
         * line; for example, with start.x 540, end.x 100 and fraction 0.5 the result is 540 - 440
         * * 0.5 = 320.
         */
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            float resultX, resultY;
            if (startValue.x > endValue.x){     //起点横坐标大于终点横坐标
                resultX = startValue.x - Math.abs(startValue.x - endValue.x) * fraction;
            }else{                              //起点横坐标小于终点横坐标
                resultX = startValue.x + Math.abs(startValue.x - endValue.x) * fraction;
            }
            if (startValue.y > endValue.y){     //起点纵坐标大于终点纵坐标
                resultY = startValue.y - Math.abs(startValue.y - endValue.y) * fraction;
            }else{                              //起点纵坐标小于终点纵坐标
                resultY = startValue.y + Math.abs(startValue.y - endValue.y) * fraction;
            }
            // A new PointF for each frame, which BezierListenr casts and writes into the view.
            return new PointF(resultX, resultY);
        }
    }
}
