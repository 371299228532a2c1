// Stand-in for the miniequalizerlibrary's EqualizerView, which no registry here serves: a row of
// three bars that animateBars() sets bouncing. Only what the app's layouts and adapters use.
package es.claucookie.miniequalizerlibrary;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        for (int i = 0; i < 3; i++) {
            View bar = new View(context);
            bar.setBackgroundColor(Color.parseColor("#E53935"));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
        }
    }

    public void animateBars() {
        for (int i = 0; i < getChildCount(); i++) {
            View bar = getChildAt(i);
            bar.setPivotY(getHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "scaleY", 0.2f, 1f, 0.4f);
            animator.setDuration(400 + 150 * i);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }
}
