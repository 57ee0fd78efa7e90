package com.zerog.ia.installer.dim;

/**
 * A build-time or run-time variable of a DIM reference: a name, value and description like a meta tag.
 */
public class DIMVariable extends DIMMetaTag {
}
