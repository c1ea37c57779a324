/*
 * Keeps the submit button's checked state in step with the chosen feedback type. It reads and
 * writes the activity's rediogroup1, rediogroup2, feedbackType, feedbackNote and radiotijiao, the
 * same fields FeedBackTopRowListener uses.
 */
package com.valvotra.minidai.activity.personal;

import android.widget.RadioGroup;

import com.valvotra.minidai.utils.DataUtils;

/**
 * Counterpart of FeedBackTopRowListener for radio4 to radio6: a choice in either group clears
 * the other and sets feedbackType.
 */
class FeedBackBottomRowListener implements RadioGroup.OnCheckedChangeListener {
  final FeedBackActivity activity;

  // set while the other group is cleared, so the resulting callback is ignored
  boolean selecting;

  FeedBackBottomRowListener(FeedBackActivity activity) {
    this.activity = activity;
    selecting = false;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (group != null) {
      // A cleared group reports -1, so the callbacks fired by clearCheck stop here, as does any
      // callback raised while selecting is true.
      if (checkedId > -1) {
        if (!selecting) {
          if (group.equals(activity.rediogroup2)) {
            // The flag stays true only for the duration of clearCheck, so a callback raised by
            // that clearing is ignored.
            selecting = true;
            activity.rediogroup1.clearCheck();
            selecting = false;
            // Checks the chosen button in this group again once the other group has been cleared.
            group.check(checkedId);
            // Only the ids of radio4 to radio6 are matched. Any other id leaves feedbackType as it
            // was, so an id from radio1 keeps the previous type.
            if(checkedId == activity.radio4.getId()){
              activity.feedbackType = activity.radio4.getText().toString();
            }else if(checkedId == activity.radio5.getId()){
              activity.feedbackType = activity.radio5.getText().toString();
            }else if(checkedId == activity.radio6.getId()){
              activity.feedbackType = activity.radio6.getText().toString();
            }
            // Submit is checked only when both values are non-empty. For example, a type with an
            // empty note leaves radiotijiao unchecked.
            if(DataUtils.isNotEmpty(activity.feedbackNote) && DataUtils.isNotEmpty(activity.feedbackType)){
              activity.radiotijiao.setChecked(true);
            }else{
              activity.radiotijiao.setChecked(false);
            }
          }else if(group.equals(activity.rediogroup1)){
            selecting = true;
            activity.rediogroup2.clearCheck();
            selecting = false;

            if(checkedId == activity.radio4.getId()){
              activity.feedbackType = activity.radio4.getText().toString();
            }else if(checkedId == activity.radio5.getId()){
              activity.feedbackType = activity.radio5.getText().toString();
            }else if(checkedId == activity.radio6.getId()){
              activity.feedbackType = activity.radio6.getText().toString();
            }
            if(DataUtils.isNotEmpty(activity.feedbackNote) && DataUtils.isNotEmpty(activity.feedbackType)){
              activity.radiotijiao.setChecked(true);
            }else{
              activity.radiotijiao.setChecked(false);
            }
          }
        }
      }
    }
  }
}
