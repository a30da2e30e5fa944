package com.mm.michat.collect.fragment;

/** TODO */
public class RoomFragmentK1 {
}
