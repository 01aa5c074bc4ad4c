package com.hj;

/**
 * The test host's application (Robolectric uses it in place of HJApplication). Retrofit chooses
 * its platform by the VM name; on a device (Dalvik) it delivers callbacks on the main thread, and
 * the host makes it do so here too.
 */
public class TestHJApplication extends HJApplication {

    @Override
    public void onCreate() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        super.onCreate();
    }
}
