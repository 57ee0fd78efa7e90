package com.zerog.ia.designer.gui.zgtreetable;

/** Column class of the check cells of a tree-table: the key of their renderer and editor. */
public class TTBoolean {
}
