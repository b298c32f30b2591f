package app.bridetix.ui;

import android.view.View;

import com.calrinia.swip_to_back.ServiceLeftAreaTouch;

public final class HideOnClickListener implements View.OnClickListener {

    public final ServiceLeftAreaTouch service;

    public HideOnClickListener(ServiceLeftAreaTouch service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // GONE rather than INVISIBLE, so the hint also stops taking layout space.
        service.firstInstallView.setVisibility(View.GONE);
    }
}
