/*
 * Drives a tappable sort header through three states held in seqMode: unsorted (SEQUENCE_REVERSE),
 * rising and falling. The XML sortType picks the cycle a tap follows. Each transition runs the
 * matching AnimationManager calls on the two labels and three arrow views, then tells the
 * OnSortListener which way the data should now be ordered. With hasDefaultAnim set, types 2 and 3
 * start in a sorted state without notifying anyone. reverse() returns to unsorted from outside,
 * undoing the same effects, also without a callback.
 */
package com.hj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.hj.common.R;
import com.hj.utils.AnimationManager;
import com.nineoldandroids.animation.AnimatorSet;

public class SortRiseFallView extends LinearLayout implements View.OnClickListener {

    /**
     * The unsorted state, which is also the start state unless initStartSortAnim picks another.
     */
    private static final int SEQUENCE_REVERSE = 0;
    private static final int SEQUENCE_POSITIVE_ASC = 1;
    private static final int SEQUENCE_POSITIVE_DESC = -1;

    private TextView today_percent_lay;
    private View iv_seqCurrent_up;
    private View iv_seqCurrent_center;
    private View iv_seqCurrent_down;
    private TextView today_percent_lay_red;

    /**
     * Kept so the fade can be undone on the way back to unsorted. It is assigned on every move out
     * of SEQUENCE_REVERSE, so it is set whenever seqMode is anything else.
     */
    private AnimatorSet fadeCurrentAni;

    private int seqMode = SEQUENCE_REVERSE;
    private String text;
    private boolean hasDefaultAnim = false;
    /**
     * 0 cycles none, rise, fall; 1 cycles none, fall, rise; 2 toggles rise and fall; 3 toggles
     * fall and rise. Any other value makes taps do nothing.
     */
    private int sortType = 0;

    public SortRiseFallView(@NonNull Context context) {
        super(context);
        initAttrs(context, null, 0, 0);
        initView(context);
    }

    public SortRiseFallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
        initView(context);
    }

    public SortRiseFallView(@NonNull Context context, @Nullable AttributeSet attrs,
                            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortRiseFallView(@NonNull Context context, @Nullable AttributeSet attrs,
                            @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        // attrs is null from the one-argument constructor, and the defaults given below then
        // apply.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SortRiseFallView, defStyleAttr, defStyleRes);
        text = a.getString(R.styleable.SortRiseFallView_android_text);
        sortType = a.getInt(R.styleable.SortRiseFallView_sortType, 0);
        hasDefaultAnim = a.getBoolean(R.styleable.SortRiseFallView_hasDefaultAnim, false);
        a.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_sort_rise_fall_arrow_layout, null);
        // Only the inflated root gets this listener, and onClick acts only on id frame_seqCurrent,
        // so a tap is handled only when that root carries that id.
        view.setOnClickListener(this);
        iv_seqCurrent_center = view.findViewById(R.id.iv_seqCurrent_center);
        iv_seqCurrent_up = view.findViewById(R.id.iv_seqCurrent_up);
        iv_seqCurrent_down = view.findViewById(R.id.iv_seqCurrent_down);

        today_percent_lay_red = (TextView) view.findViewById(R.id.today_percent_lay_red);

        AnimationManager.fade(today_percent_lay_red);
        today_percent_lay_red.setText(text);
        today_percent_lay = (TextView) view.findViewById(R.id.today_percent_lay);
        today_percent_lay.setText(text);
        addView(view);
        // Runs after all views are found and the text is set, because the start animations use
        // those views.
        initStartSortAnim();
    }

    private void initStartSortAnim() {
        if (hasDefaultAnim) {
            if (sortType == 2) { // 先升再降
                fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
                AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
                seqMode = SEQUENCE_POSITIVE_ASC;
            } else if (sortType == 3) { // 先降再升
                fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
                AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
                // Type 3 starts falling, so the center arrow gets the same rotation a tap into
                // SEQUENCE_POSITIVE_DESC would give.
                AnimationManager.rorateArrow(iv_seqCurrent_center);
                seqMode = SEQUENCE_POSITIVE_DESC;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_seqCurrent) {
            onClickSeqCurrent();
        }
    }

    /**
     * Public so code can trigger a tap directly; the branch taken depends only on sortType.
     */
    public void onClickSeqCurrent() {
        if (sortType == 0) {
            onClickNoneAscDescSeqCurrent();
        } else if (sortType == 1) {
            onClickNoneDescAscSeqCurrent();
        } else if (sortType == 2) {
            onClickAscDescSeqCurrent();
        } else if (sortType == 3) {
            onClickDescAscSeqCurrent();
        }
    }

    /**
     * 无、升、降排列
     */
    public void onClickNoneAscDescSeqCurrent() {
        // Rule kept across all four cycles: the center arrow is rotated exactly while seqMode is
        // SEQUENCE_POSITIVE_DESC, and the fade and seq effect are applied exactly while it is not
        // SEQUENCE_REVERSE. Each transition therefore adds or undoes only the difference.
        if (seqMode == SEQUENCE_REVERSE) {
            fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
            AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            seqMode = SEQUENCE_POSITIVE_ASC;
            // Callbacks fire after seqMode has already changed, so a listener reading state sees
            // the new mode.
            if (onSortListener != null)
                onSortListener.onsortRise();
        } else if (seqMode == SEQUENCE_POSITIVE_ASC) {
            seqMode = SEQUENCE_POSITIVE_DESC;
            AnimationManager.rorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortFall();
        } else if (seqMode == SEQUENCE_POSITIVE_DESC) {
            seqMode = SEQUENCE_REVERSE;
            AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            AnimationManager.reverseOptionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.reverseAnimation(fadeCurrentAni);
            if (onSortListener != null)
                onSortListener.onsortReverse();
        }
    }

    /**
     * 无、降、升排列
     */
    public void onClickNoneDescAscSeqCurrent() {
        if (seqMode == SEQUENCE_REVERSE) {
            fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
            AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.rorateArrow(iv_seqCurrent_center);
            seqMode = SEQUENCE_POSITIVE_DESC;
            if (onSortListener != null)
                onSortListener.onsortFall();
        } else if (seqMode == SEQUENCE_POSITIVE_DESC) {
            seqMode = SEQUENCE_POSITIVE_ASC;
            AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortRise();
        } else if (seqMode == SEQUENCE_POSITIVE_ASC) {
            seqMode = SEQUENCE_REVERSE;
            // Leaving SEQUENCE_POSITIVE_ASC needs no arrow undo, because the arrow is rotated only
            // in SEQUENCE_POSITIVE_DESC.
            AnimationManager.reverseOptionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.reverseAnimation(fadeCurrentAni);
            if (onSortListener != null)
                onSortListener.onsortReverse();
        }
    }

    /**
     * 升、降排列
     */
    public void onClickAscDescSeqCurrent() {
        if (seqMode == SEQUENCE_REVERSE) {
            fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
            AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            seqMode = SEQUENCE_POSITIVE_ASC;
            if (onSortListener != null)
                onSortListener.onsortRise();
        } else if (seqMode == SEQUENCE_POSITIVE_ASC) {
            seqMode = SEQUENCE_POSITIVE_DESC;
            AnimationManager.rorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortFall();
        } else if (seqMode == SEQUENCE_POSITIVE_DESC) {
            // Type 2 never returns to unsorted by tap; only reverse() does that.
            seqMode = SEQUENCE_POSITIVE_ASC;
            AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortRise();
        }
    }

    /**
     * 降、升排列
     */
    public void onClickDescAscSeqCurrent() {
        // This is a separate if, not an else-if. From unsorted it applies the fade and seq effect,
        // then falls into the next branch, which rotates the arrow and moves to falling, so one
        // tap goes from unsorted straight to falling.
        if (seqMode == SEQUENCE_REVERSE) {
            fadeCurrentAni = AnimationManager.fade(today_percent_lay_red, today_percent_lay);
            AnimationManager.optionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
        }
        if (seqMode == SEQUENCE_REVERSE || seqMode == SEQUENCE_POSITIVE_ASC) {
            seqMode = SEQUENCE_POSITIVE_DESC;
            AnimationManager.rorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortFall();
        } else if (seqMode == SEQUENCE_POSITIVE_DESC) {
            seqMode = SEQUENCE_POSITIVE_ASC;
            AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            if (onSortListener != null)
                onSortListener.onsortRise();
        }
    }

    /**
     * Does nothing when already unsorted. Otherwise it undoes the arrow rotation only if falling,
     * then the seq effect and fade, and it never calls the listener.
     */
    public void reverse() {
        if (seqMode != SEQUENCE_REVERSE) {
            if (seqMode == SEQUENCE_POSITIVE_DESC) {
                AnimationManager.reverserorateArrow(iv_seqCurrent_center);
            }
            AnimationManager.reverseOptionalSeqEffect(iv_seqCurrent_up, iv_seqCurrent_down, iv_seqCurrent_center);
            AnimationManager.reverseAnimation(fadeCurrentAni);
            seqMode = SEQUENCE_REVERSE;
        }
    }

    /**
     * May be null; every callback site checks it before calling.
     */
    private OnSortListener onSortListener;

    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    public interface OnSortListener{
        void onsortRise();

        void onsortFall();

        void onsortReverse();
    }

}
