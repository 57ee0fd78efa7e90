package com.zerog.ia.auto.project;

/**
 * This class represents Search And Replace String Table data.
 */
public final class SearchAndReplaceKeyedData extends KeyedData {
}
