package com.lorvavel.freelivertalk;

import androidx.databinding.BindingBuildInfo;

/**
 * Exists only to carry the BindingBuildInfo annotation, which triggers data binding compilation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
