/*
 * Binds the report WebView (R.id.report) and the toolbar (R.id.toolbar) to ReportActivity's
 * wvReport and toolbar fields, and sets both to null on unbind. Both views are required: if the
 * layout lacks either, binding stops with an error naming the field.
 */
package org.callaza.ipip.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import org.callaza.ipip.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.report, "field 'wvReport'");
        target.wvReport = finder.castView(view, R.id.report, "field 'wvReport'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        target.wvReport = null;
        target.toolbar = null;
    }
}
