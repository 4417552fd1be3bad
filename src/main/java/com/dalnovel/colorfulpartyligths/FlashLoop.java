package com.dalnovel.colorfulpartyligths;

class FlashLoop implements Runnable {

    final ModeFragment effect;
    int frameIndex;

    FlashLoop(ModeFragment effect) {
        this.effect = effect;
        this.frameIndex = 0;
    }

    @Override
    public void run() {
        while (MainActivity.animating && MainActivity.selectedPage == effect.pageIndex && effect.colors.length > 0) {
            // Wraps to the first frame; weights and onOffPattern use the same index, so each needs
            // at least as many entries as colors.
            if (frameIndex >= effect.colors.length) {
                frameIndex = 0;
            }
            if (MainActivity.hasFlash && MainActivity.torchOn) {
                if (effect.onOffPattern[frameIndex] == 1) {
                    MainActivity.stepsSinceTorchOn = 0;
                    MainActivity.applyTorchOn();
                } else {
                    MainActivity.applyTorchOff();
                }
                MainActivity.stepsSinceTorchOn++;
            }
            // Frame time is weight times delay, e.g. 1.0 * 200 gives 200 ms.
            effect.runStep(effect.colors[frameIndex], (int) (effect.weights[frameIndex] * effect.delayMs));
            frameIndex++;
        }
        if (MainActivity.hasFlash) {
            MainActivity.applyTorchOff();
        }
    }
}
