package com.mm.michat.collect.dialog;

/**
 * The singles team of the room (anchor_id, room_id): the same tabbed dialog as SingleDogTeamSBDialog.
 */
public class SingleDogTeamDialog extends SingleDogTeamSBDialog {
}
