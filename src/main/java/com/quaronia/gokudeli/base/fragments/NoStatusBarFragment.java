/*
 * Adds nothing to BaseFragment and only provides a separate type.
 */
package com.quaronia.gokudeli.base.fragments;

public class NoStatusBarFragment extends BaseFragment {
}
