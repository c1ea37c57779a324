package com.valvotra.minidai.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

/**
 * Binds the twelve view fields of the feedback screen and attaches two click listeners: one to the
 * submit radio button, which is also kept as a field, and one to the close control, which is not.
 * The two radio groups get no listener here. FeedBackActivity.initData attaches their check-change
 * listeners, so it relies on these fields already being set. unbind nulls every field bound in
 * bind but leaves the listeners on the views.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The submit control is both a field and a click target, so the same looked-up view is cast
    // into radiotijiao and then given FeedBackSubmitClickListener.
    view = finder.findRequiredView(source, R.id.radiotijiao, "field 'radiotijiao' and method 'tiJyjOnClick'");
    target.radiotijiao = finder.castView(view, R.id.radiotijiao, "field 'radiotijiao'");
    view.setOnClickListener(
      new FeedBackSubmitClickListener(this,target));
    // The six radio buttons are split over these two groups. Each group reports its own checks,
    // which is why FeedBackActivity gives each one a separate listener.
    view = finder.findRequiredView(source, R.id.rediogroup1, "field 'rediogroup1'");
    target.rediogroup1 = finder.castView(view, R.id.rediogroup1, "field 'rediogroup1'");
    view = finder.findRequiredView(source, R.id.rediogroup2, "field 'rediogroup2'");
    target.rediogroup2 = finder.castView(view, R.id.rediogroup2, "field 'rediogroup2'");
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
    view = finder.findRequiredView(source, R.id.radio3, "field 'radio3'");
    target.radio3 = finder.castView(view, R.id.radio3, "field 'radio3'");
    view = finder.findRequiredView(source, R.id.radio4, "field 'radio4'");
    target.radio4 = finder.castView(view, R.id.radio4, "field 'radio4'");
    view = finder.findRequiredView(source, R.id.radio5, "field 'radio5'");
    target.radio5 = finder.castView(view, R.id.radio5, "field 'radio5'");
    view = finder.findRequiredView(source, R.id.radio6, "field 'radio6'");
    target.radio6 = finder.castView(view, R.id.radio6, "field 'radio6'");
    view = finder.findRequiredView(source, R.id.yjfkqq_editval, "field 'yjfkqqEditval'");
    target.yjfkqqEditval = finder.castView(view, R.id.yjfkqq_editval, "field 'yjfkqqEditval'");
    view = finder.findRequiredView(source, R.id.edit_val, "field 'editVal'");
    target.editVal = finder.castView(view, R.id.edit_val, "field 'editVal'");
    // The activity keeps its title view in a field called myacitonTitles, but the view is found
    // under the shared mytitlevaltx id that the other screens also use for their title.
    view = finder.findRequiredView(source, R.id.mytitlevaltx, "field 'myacitonTitles'");
    target.myacitonTitles = finder.castView(view, R.id.mytitlevaltx, "field 'myacitonTitles'");
    // Only the listener is attached to the close control, because the activity has no field for
    // it.
    view = finder.findRequiredView(source, R.id.closemyaction, "method 'imgClose'");
    view.setOnClickListener(
      new FeedBackImgCloseListener(this,target));
  }

  @Override public void unbind(T target) {
    target.radiotijiao = null;
    target.rediogroup1 = null;
    target.rediogroup2 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;
    target.yjfkqqEditval = null;
    target.editVal = null;
    target.myacitonTitles = null;
  }
}
