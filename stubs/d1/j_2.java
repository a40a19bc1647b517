// Stand-in for the AdMob SDK (no network): a banner view; a loaded banner shows as a grey box.
package d1;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

public class j_2 extends View {

    private h_2 adSize;
    private String adUnitId;
    private d_2 adListener;

    public j_2(Context context) {
        super(context);
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads; the listener set by then hears the result. */
    public void b(g_2 request) {
        MobileAds.load(adUnitId, () -> {
            setBackgroundColor(Color.LTGRAY);
            if (adListener != null) adListener.i();
        }, error -> {
            if (adListener != null) adListener.e(error);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }
}
