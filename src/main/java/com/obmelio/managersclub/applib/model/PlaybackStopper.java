package com.obmelio.managersclub.applib.model;

/**
 * Stops the manager's player after three seconds if it is still playing.
 */
class PlaybackStopper extends Thread {
    final BaseHXSDKModel manager;

    PlaybackStopper(BaseHXSDKModel manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            if(manager.player.isPlaying()){
                manager.player.stop();
            }
        } catch (Exception e) {}
    }
}
