package com.activity.unarmed.activity;

import com.activity.unarmed.base.BaseActivity;

public class HomeActivity extends BaseActivity {
}
