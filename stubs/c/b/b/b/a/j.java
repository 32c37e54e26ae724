package c.b.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the banner view of the ads SDK, which no registry serves; no ad service is called.
 * A loaded banner is a grey placeholder of the requested size that says it is an ad, and says
 * "non-personalized" when the request carried the extra npa=1.
 */
public class j extends TextView {
    private f_2 adSize;
    private boolean loaded;

    public j(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** The ad unit only tells a real ad service what to serve: nothing is served here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads the request: the placeholder shows in place of an ad. */
    public void b(e_2 request) {
        // The request is treated as loaded at once, with no network call and no ad listener, where
        // the ads SDK loads over the network and reports to a listener.
        loaded = true;
        setText("1".equals(request.extras.getString("npa")) ? "Ad (non-personalized)" : "Ad");
        requestLayout();
    }

    /** Resume: the placeholder has nothing to refresh. */
    public void d() {
    }

    /** Pause: the placeholder has nothing to stop. */
    public void c() {
    }

    /** Destroy: the placeholder is taken down. */
    public void a() {
        loaded = false;
        setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (loaded && adSize != null) {
            setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
