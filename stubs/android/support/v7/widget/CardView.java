package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's CardView, which no registry here serves: a plain frame.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        // Card attributes such as corner radius and elevation are ignored, unlike the support
        // CardView.
        super(context, attrs);
    }
}
