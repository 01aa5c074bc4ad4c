/*
 * Static helpers that build nineoldandroids animators for views: cross fades, two views sliding
 * toward each other while a third grows, arrow flips, endless spins, and a shrink-then-spin-in
 * sequence. Most of them start at once and return their AnimatorSet, so a caller can undo it later
 * with reverseAnimation or reverseAnimationWithNone. rotation returns an animator that has not
 * been started.
 */
package com.hj.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AnimationManager {

	
	/**
	 * Over 250 ms fadeIn goes from alpha 0 to 1 and fadeOut from 1 to 0, while both scale up from
	 * 1 to 1.04.
	 */
	public static AnimatorSet fade(View fadeIn,View fadeOut){
		AnimatorSet set = new AnimatorSet();
        set.playTogether(
        		ObjectAnimator.ofFloat(fadeIn, "alpha", 0f, 1),
        		ObjectAnimator.ofFloat(fadeIn, "scaleX", 1f, 1.04f),
        		ObjectAnimator.ofFloat(fadeIn, "scaleY", 1f, 1.04f),
                ObjectAnimator.ofFloat(fadeOut, "alpha", 1f, 0),
                ObjectAnimator.ofFloat(fadeOut, "scaleX", 1f, 1.04f),
                ObjectAnimator.ofFloat(fadeOut, "scaleY", 1f, 1.04f)
                );
        set.setDuration(250).start();
        return set;
	}

	/**
	 * A quicker 100 ms fade to transparent, with no scaling.
	 */
	public static AnimatorSet fade(View fadeMiss){
		AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(fadeMiss, "alpha", 1f, 0));
        set.setDuration(100).start();
        return set;
	}
	
	public static AnimatorSet optionalSeqEffect(View view1,View view2,View targetView){
		// targetView is made visible first so that its growth from scale 0 can be seen.
		targetView.setVisibility(View.VISIBLE);
		// Each view moves half the distance between them, so they meet at the midpoint. E.g. view1
		// at x=100 and view2 at x=300 give moveX=100: view1 moves +100 and view2 moves -100, so
		// both end at 200.
		float moveX = Math.abs(ViewHelper.getX(view1)-ViewHelper.getX(view2))/2;
		float moveY = Math.abs(ViewHelper.getY(view1)-ViewHelper.getY(view2))/2;
		
		AnimatorSet setChild = new AnimatorSet();
		setChild.playTogether(
        		ObjectAnimator.ofFloat(view1, "translationX", ViewHelper.getX(view1)<ViewHelper.getX(view2) ? moveX : -moveX),
        		ObjectAnimator.ofFloat(view1, "translationY", ViewHelper.getY(view1)<ViewHelper.getY(view2) ? moveY : -moveY),
        		ObjectAnimator.ofFloat(view1, "alpha", 1f,0f),
        		ObjectAnimator.ofFloat(view2, "translationX", ViewHelper.getX(view2)<ViewHelper.getX(view1) ? moveX : -moveX),
        		ObjectAnimator.ofFloat(view2, "translationY", ViewHelper.getY(view2)<ViewHelper.getY(view1) ? moveY : -moveY),
        		ObjectAnimator.ofFloat(view2, "alpha", 1f,0f),
        		ObjectAnimator.ofFloat(targetView, "scaleX",0f,1f),
        		ObjectAnimator.ofFloat(targetView, "scaleY",0f,1f)
        		);
		setChild.setDuration(300).start();
		return setChild;
	}
	
	public static AnimatorSet rorateArrow(View arrow){
		AnimatorSet set = new AnimatorSet();
        // With one value the arrow animates from its current rotation to 180; reverserorateArrow
        // takes it back to 0.
        set.play(ObjectAnimator.ofFloat(arrow, "rotation", 180));
        set.setDuration(300).start();
        return set;
	}
	
	/**
	 * Returns both views to zero translation and full alpha and shrinks targetView to scale 0,
	 * undoing optionalSeqEffect; targetView stays VISIBLE at scale 0.
	 */
	public static AnimatorSet reverseOptionalSeqEffect(View view1,View view2,View targetView){
		targetView.setVisibility(View.VISIBLE);
		AnimatorSet setChild = new AnimatorSet();
		setChild.playTogether(
        		ObjectAnimator.ofFloat(view1, "translationX", 0),
        		ObjectAnimator.ofFloat(view1, "translationY", 0),
        		ObjectAnimator.ofFloat(view1, "alpha", 1f),
        		ObjectAnimator.ofFloat(view2, "translationX", 0),
        		ObjectAnimator.ofFloat(view2, "translationY", 0),
        		ObjectAnimator.ofFloat(view2, "alpha", 1f),
        		ObjectAnimator.ofFloat(targetView, "scaleX",0f),
        		ObjectAnimator.ofFloat(targetView, "scaleY",0f)
        		);
		setChild.setDuration(300).start();
		return setChild;
	}
	
	public static void reverseAnimation(AnimatorSet set){
		if(set!=null){
			// Each child is reversed on its own rather than the set as a whole; children that are
			// not ObjectAnimators, such as nested sets, are skipped.
			for(Animator ani:set.getChildAnimations()){
				if(ani instanceof ObjectAnimator){
					ObjectAnimator objectAnimator = (ObjectAnimator) ani;
					objectAnimator.reverse();
				}
			}
		}
	}
	
	public static void reverseAnimationWithNone(AnimatorSet set){
		if(set!=null){
			for(Animator ani:set.getChildAnimations()){
				if(ani instanceof ObjectAnimator){
					ObjectAnimator objectAnimator = (ObjectAnimator) ani;
					// A duration of 0 makes the reverse jump straight to the start values.
					objectAnimator.setDuration(0);
					objectAnimator.reverse();
				}
			}
		}
	}
	
	public static AnimatorSet reverserorateArrow(View arrow){
		AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(arrow, "rotation", 0));
        set.setDuration(300).start();
        return set;
	}
	
	public static ObjectAnimator rotation(View v){
        ObjectAnimator ani = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
        // -1 repeats forever, so the caller must start the animator and later cancel it.
        ani.setRepeatCount(-1);
        ani.setDuration(1000);
        ani.setInterpolator(new LinearInterpolator());
        return ani;
	}
	
	/**
	 * 视频图标操作动画
	 * @param v
	 * @param zoomOutListener 
	 * @param rotationListner 
	 */
	public static void startVedioAnim(final ImageView v,Animator.AnimatorListener zoomOutListener,Animator.AnimatorListener rotationListner) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet set_zomOut = new AnimatorSet();
        ObjectAnimator x_zoomOut = ObjectAnimator.ofFloat(v, "scaleX", 1,0f);
        // The listener is attached only to the X animation, so the pair reports its callbacks
        // once.
        x_zoomOut.addListener(zoomOutListener);
        ObjectAnimator y_zoomOut = ObjectAnimator.ofFloat(v, "scaleY", 1,0f);
        set_zomOut.setDuration(500);
        set_zomOut.setInterpolator(new AccelerateInterpolator());
        set_zomOut.playTogether(x_zoomOut, y_zoomOut);
        
        AnimatorSet set_zomIn = new AnimatorSet();
        ObjectAnimator x_zoomIn = ObjectAnimator.ofFloat(v, "scaleX", 0f,1f);
        x_zoomIn.setDuration(2000);
        x_zoomIn.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator y_zoomIn = ObjectAnimator.ofFloat(v, "scaleY", 0f,1f);
        y_zoomIn.setDuration(2000);
        y_zoomIn.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", 0, 360);
        rotation.setRepeatCount(-1);
        rotation.setDuration(1000);
        rotation.setInterpolator(new LinearInterpolator());
        // The rotation repeats forever, so set_zomIn and the outer set never end on their own, and
        // rotationListner is called again on each one-second turn.
        rotation.addListener(rotationListner);
        set_zomIn.playTogether(x_zoomIn,y_zoomIn,rotation);
        
        // The 500 ms accelerating shrink runs first, then the 2000 ms decelerating growth runs
        // together with the spin.
        set.play(set_zomOut).before(set_zomIn);
        set.start();
    }
	
	public static void fadeIn(View v){
		ObjectAnimator.ofFloat(v, "alpha", 0f, 1).setDuration(250).start();
	}
	
	public static void fadeOut(View v){
		// No duration is set here, so the animator's default duration applies.
		ObjectAnimator.ofFloat(v, "alpha", 1f, 0).start();
	}
}
