package com.calmeto.utils.adapter;

/**
 * Items whose id the adapters report as the row id.
 */
public interface IdObject {
    long getId();
}
