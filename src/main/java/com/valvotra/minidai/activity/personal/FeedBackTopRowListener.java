/*
 * Makes the feedback screen's two radio groups act as one choice. A check in rediogroup1 or
 * rediogroup2 clears the other group and stores the text of radio1, radio2 or radio3 in the
 * activity's feedbackType. radiotijiao is checked only when feedbackNote and feedbackType are both
 * non-empty. FeedBackBottomRowListener does the same with radio4 to radio6 and the same activity
 * fields.
 */
package com.valvotra.minidai.activity.personal;

import android.widget.RadioGroup;

import com.valvotra.minidai.utils.DataUtils;

class FeedBackTopRowListener implements RadioGroup.OnCheckedChangeListener {
  final FeedBackActivity activity;

  // set while the other group is cleared, so the resulting callback is ignored
  boolean selecting;

  FeedBackTopRowListener(FeedBackActivity activity) {
    this.activity = activity;
    selecting = false;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (group != null) {
      // Callbacks with id -1, which clearCheck produces, are skipped, and selecting drops any
      // callback that arrives while the other group is being cleared.
      if (checkedId > -1) {
        if (!selecting) {
          if (group.equals(activity.rediogroup1)) {
            selecting = true;
            activity.rediogroup2.clearCheck();
            selecting = false;
            // Checks the picked button in rediogroup1 again once rediogroup2 has been emptied.
            group.check(checkedId);
            // Ids outside radio1 to radio3 match no branch and leave the earlier feedbackType
            // unchanged.
            if(checkedId == activity.radio1.getId()){
              activity.feedbackType = activity.radio1.getText().toString();
            }else if(checkedId == activity.radio2.getId()){
              activity.feedbackType = activity.radio2.getText().toString();
            }else if(checkedId == activity.radio3.getId()){
              activity.feedbackType = activity.radio3.getText().toString();
            }
            // Both values must be non-empty: for example, a type picked before any note is written
            // keeps submit unchecked.
            if(DataUtils.isNotEmpty(activity.feedbackNote)
                && DataUtils.isNotEmpty(activity.feedbackType)){
              activity.radiotijiao.setChecked(true);
            }else {
              activity.radiotijiao.setChecked(false);
            }
          }else if(group.equals(activity.rediogroup2)){
            selecting = true;
            activity.rediogroup1.clearCheck();
            selecting = false;

            if(checkedId == activity.radio1.getId()){
              activity.feedbackType = activity.radio1.getText().toString();
            }else if(checkedId == activity.radio2.getId()){
              activity.feedbackType = activity.radio2.getText().toString();
            }else if(checkedId == activity.radio3.getId()){
              activity.feedbackType = activity.radio3.getText().toString();
            }
            if(DataUtils.isNotEmpty(activity.feedbackNote)
                && DataUtils.isNotEmpty(activity.feedbackType)){
              activity.radiotijiao.setChecked(true);
            }else {
              activity.radiotijiao.setChecked(false);
            }
          }
        }
      }
    }
  }
}
