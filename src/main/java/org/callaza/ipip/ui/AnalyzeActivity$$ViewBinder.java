/*
 * Binds the progress bar to AnalyzeActivity's pbProgress field and sets it back to null on unbind.
 * The lookup is required, so a layout without R.id.progress fails the bind with an error naming
 * the field.
 */
package org.callaza.ipip.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import org.callaza.ipip.R;

public class AnalyzeActivity$$ViewBinder<T extends AnalyzeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress, "field 'pbProgress'");
        target.pbProgress = finder.castView(view, R.id.progress, "field 'pbProgress'");
    }

    @Override public void unbind(T target) {
        target.pbProgress = null;
    }
}
