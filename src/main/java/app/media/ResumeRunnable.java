/*
 * Runnable that calls the controller's doResume on whichever thread runs it.
 */
package app.media;

public class ResumeRunnable implements Runnable {
    public final RecorderImpl controller;

    public ResumeRunnable(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.doResume();
    }
}
