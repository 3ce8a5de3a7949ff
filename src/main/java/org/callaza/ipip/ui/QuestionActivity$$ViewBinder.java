/*
 * Binds the R.id.qno and R.id.qtext views to QuestionActivity's tvQno and tvQtext fields and sets
 * both back to null on unbind. Each lookup is required, so a missing view fails the bind with an
 * error naming the field.
 */
package org.callaza.ipip.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.callaza.ipip.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.qno, "field 'tvQno'");
        target.tvQno = finder.castView(view, R.id.qno, "field 'tvQno'");
        view = finder.findRequiredView(source, R.id.qtext, "field 'tvQtext'");
        target.tvQtext = finder.castView(view, R.id.qtext, "field 'tvQtext'");
    }

    @Override public void unbind(T target) {
        target.tvQno = null;
        target.tvQtext = null;
    }
}
