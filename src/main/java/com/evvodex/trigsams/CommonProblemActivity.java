package com.evvodex.trigsams;

/**
 * 常见问题
 */
public class CommonProblemActivity extends DefaultFragmentActivity {
}
