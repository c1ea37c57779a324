/*
 * Supplies the loan details layout to the base activity and stores itself as context. It sets up
 * no views or data of its own.
 */
package com.valvotra.minidai.activity.homepage;

import android.content.Context;

import com.valvotra.minidai.R;
import com.valvotra.minidai.base.BaseActivity;

public class LoanDetailsActivity extends BaseActivity {
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.my_loan_details_activity;

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        context = this;
    }

}
