package com.zerog.ui.gui.liteweight;

/** A light container laid out on a grid bag. */
public class ZGGridBagContainer extends unnamed.GridBagPanel {
}
