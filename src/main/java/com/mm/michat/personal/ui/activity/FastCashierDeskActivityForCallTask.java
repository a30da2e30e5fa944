package com.mm.michat.personal.ui.activity;

/**
 * The recharge desk opened for a call task (a call that needs more coins): the same desk, as its
 * own screen so it stacks apart from the ordinary one.
 */
public class FastCashierDeskActivityForCallTask extends FastCashierDeskActivity {
}
