package com.zerog.ia.designer.gui.zgtreetable;

public class TTBoolean {
}
