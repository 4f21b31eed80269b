package com.obvira.smartsketcher.viewmodel;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

/** The edge steps screen enables its buttons with what uiEnabledSubject carries: busy disables, idle enables. */
public class ImageViewModelBusyRuleTest {

    @Test
    public void busyDisablesAndIdleEnablesTheSteps() {
        ImageViewModel model = new ImageViewModel(null);
        TestObserver<Boolean> enabled = model.uiEnabledSubject.test();
        model.markBusy();
        model.markIdle();
        enabled.assertValues(false, true);
    }
}
