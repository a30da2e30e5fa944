package com.mm.michat.collect.activity;

import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Base of the blind-date profile screens.
 */
public abstract class BlinddateBaseActivity extends MichatBaseActivity {
}
