/*
 * Tracks the VR viewing direction frame by frame. A base direction held by ViewingDirectionState
 * is combined with the gyroscope and touch providers, clamped to the source's viewing window, and
 * published through getViewingDirection. update(double) must be called with each frame's delta: it
 * advances the state, adds to the elapsed time and drives emitChangeEvents. That emits
 * VrViewingDirectionChange while the direction moves past the threshold and
 * VrViewingDirectionChanged once it settles. setSource reruns initialize, which reads start yaw,
 * event interval and threshold from the source's VR config and installs a new gyroscopic provider.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.api.vr.VrViewingWindowConfig;
import com.bitmovin.player.api.vr.orientation.OrientationProvider;
import com.bitmovin.player.api.vr.orientation.Vector3;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.vr.ViewingDirectionUtils;

public class DefaultViewingDirectionController implements ViewingDirectionController {
    private Context context;
    /**
     * True between a VrViewingDirectionChange event and the VrViewingDirectionChanged event that
     * closes it.
     */
    private boolean directionChanging;
    /**
     * Seconds that must pass between events while the direction is changing.
     */
    private double eventInterval;
    private OrientationProvider gyroscopeProvider;
    private double changeThreshold;
    private final EventEmitter2 eventEmitter;
    /**
     * Seconds since the last emitted event; reset to zero on each emit.
     */
    private double elapsedTime;
    private SourceProvider sourceProvider;
    private OrientationProvider touchProvider;
    private ViewingDirectionState directionState;
    /**
     * Unclamped direction at the last emitted event, the reference that the threshold is measured
     * against.
     */
    private ViewingDirection lastEmittedDirection;
    /**
     * Clamped copy returned by getViewingDirection; before the first update it is the start
     * direction.
     */
    private ViewingDirection viewingDirection;
    private ViewingDirection currentDirection;

    public DefaultViewingDirectionController(Context context, EventEmitter2 eventEmitter) {
        this.context = context;
        this.eventEmitter = eventEmitter;
        // These defaults stay in effect when no source is set; initialize runs here with
        // sourceProvider still null, so the start yaw is 0.
        this.eventInterval = 0.25d;
        this.changeThreshold = 5.0d;
        initialize();
    }

    /**
     * Clamps yaw to the window's min/max yaw and pitch to its min/max pitch, leaving roll
     * unchanged. Without a provider or source, the direction is returned unchanged. Example: yaw
     * 200 with a window of -180 to 180 becomes 180.
     */
    private final ViewingDirection clampToViewingWindow(ViewingDirection direction) {
        SourceProvider sourceProvider = this.sourceProvider;
        if (sourceProvider != null) {
            Source source = sourceProvider.getSource();
            if (source != null) {
                VrViewingWindowConfig viewingWindow = source.getConfig().getVrConfig().getViewingWindow();
                double yaw = direction.getYaw();
                double pitch = direction.getPitch();
                double maxYaw = viewingWindow.getMaxYaw();
                double max = Math.max(viewingWindow.getMinYaw(), Math.min(yaw, maxYaw));
                double maxPitch = viewingWindow.getMaxPitch();
                return new ViewingDirection(Math.max(viewingWindow.getMinPitch(), Math.min(pitch, maxPitch)), direction.getRoll(), max);
            }
        }
        return direction;
    }

    /**
     * Example with interval 0.25 and threshold 5: while changing, a frame at elapsed 0.1 returns
     * early. At 0.3, a move of yaw 4 and pitch 4 from the last emit (distance about 5.66) emits
     * Change again, but a move of yaw 3 and pitch 4 (distance 5) emits Changed and ends the
     * change.
     */
    private final void emitChangeEvents() {
        boolean thresholdExceeded = hasExceededThreshold(this.currentDirection, this.lastEmittedDirection, this.changeThreshold);
        double elapsed = this.elapsedTime;
        double interval = this.eventInterval;
        // The interval only throttles while a change is in progress, so the first movement past
        // the threshold is reported at once however little time has passed.
        if (elapsed < interval && this.directionChanging) {
            return;
        }
        if (thresholdExceeded) {
            this.eventEmitter.emit(new PlayerEvent.VrViewingDirectionChange());
            this.elapsedTime = 0.0d;
            this.lastEmittedDirection = ViewingDirectionUtils.copy(this.currentDirection);
            this.directionChanging = true;
            return;
        }
        if (this.directionChanging) {
            this.eventEmitter.emit(new PlayerEvent.VrViewingDirectionChanged());
            this.elapsedTime = 0.0d;
            this.lastEmittedDirection = ViewingDirectionUtils.copy(this.currentDirection);
            this.directionChanging = false;
        }
    }

    /**
     * Runs from the constructor and from setSource. Any gyroscope provider already set is replaced
     * by a new GyroscopicOrientationProvider.
     */
    private final void initialize() {
        ViewingDirection startDirection = new ViewingDirection(0.0d, 0.0d, 0.0d);
        SourceProvider sourceProvider = this.sourceProvider;
        if (sourceProvider != null) {
            Source source = sourceProvider.getSource();
            if (source != null) {
                VrConfig vrConfig = source.getConfig().getVrConfig();
                // The configured start position becomes the yaw of the start direction; pitch and
                // roll start at zero.
                startDirection = new ViewingDirection(0.0d, 0.0d, vrConfig.getStartPosition());
                this.eventInterval = vrConfig.getViewingDirectionChangeEventInterval();
                this.changeThreshold = vrConfig.getViewingDirectionChangeThreshold();
            }
        }
        this.directionState = new ViewingDirectionState(startDirection);
        OrientationProvider orientationProvider = this.gyroscopeProvider;
        // The old provider's enabled state is read before the field is overwritten, so it can be
        // carried over to the new provider.
        boolean isEnabled = orientationProvider != null ? orientationProvider.isEnabled() : false;
        try {
            // The field is assigned only if construction returns. If it throws
            // UnsupportedOperationException, a warning is emitted and gyroscopeProvider keeps its
            // previous value.
            OrientationProvider gyroscopicProvider = this.gyroscopeProvider = new GyroscopicOrientationProvider(this.context);
            if (isEnabled) {
                // The old provider is disabled and the new one enabled, so switching providers
                // keeps the gyroscope on.
                orientationProvider.disable();
                gyroscopicProvider.enable();
            }
        } catch (UnsupportedOperationException exception) {
            this.eventEmitter.emit(new PlayerEvent.Warning(PlayerWarningCode.General, "Gyroscopic orientation controlling is not supported."));
        }
        this.viewingDirection = ViewingDirectionUtils.copy(startDirection);
        this.lastEmittedDirection = ViewingDirectionUtils.copy(startDirection);
        // currentDirection stays zero until the first update fills it in.
        this.currentDirection = new ViewingDirection(0.0d, 0.0d, 0.0d);
    }

    /**
     * Order: base direction from the state, then the gyroscope, then touch input, then events,
     * then clamping, then publishing a copy.
     */
    private final void update() {
        ViewingDirection stateDirection = this.directionState.getViewingDirection();
        ViewingDirection copy = ViewingDirectionUtils.copy(stateDirection);
        this.currentDirection = copy;
        OrientationProvider orientationProvider = this.gyroscopeProvider;
        if (orientationProvider != null) {
            copy = ViewingDirectionUtils.combine(copy, orientationProvider.getViewingDirection());
            this.currentDirection = copy;
        }
        OrientationProvider orientationProvider2 = this.touchProvider;
        if (orientationProvider2 != null) {
            this.currentDirection = ViewingDirectionUtils.combine(copy, orientationProvider2.getViewingDirection());
        }
        // Events are decided on the unclamped direction, so turning against a window edge can
        // still emit change events even though the published direction stops at the limit.
        emitChangeEvents();
        this.currentDirection = clampToViewingWindow(this.currentDirection);
        this.viewingDirection = ViewingDirectionUtils.copy(this.currentDirection);
    }

    @Override
    public void disableGyroscope() {
        OrientationProvider orientationProvider = this.gyroscopeProvider;
        if (orientationProvider != null) {
            orientationProvider.disable();
        }
    }

    @Override
    public void disableTouchControl() {
        OrientationProvider orientationProvider = this.touchProvider;
        if (orientationProvider != null) {
            orientationProvider.disable();
        }
    }

    @Override
    public void enableGyroscope() {
        OrientationProvider orientationProvider = this.gyroscopeProvider;
        if (orientationProvider != null) {
            orientationProvider.enable();
        }
    }

    @Override
    public void enableTouchControl() {
        OrientationProvider orientationProvider = this.touchProvider;
        if (orientationProvider != null) {
            orientationProvider.enable();
        }
    }

    @Override
    public OrientationProvider getGyroscopicOrientationProvider() {
        return this.gyroscopeProvider;
    }

    @Override
    public OrientationProvider getTouchOrientationProvider() {
        return this.touchProvider;
    }

    @Override
    public ViewingDirection getViewingDirection() {
        return this.viewingDirection;
    }

    @Override
    public double getViewingDirectionChangeEventInterval() {
        return this.eventInterval;
    }

    @Override
    public double getViewingDirectionChangeThreshold() {
        return this.changeThreshold;
    }

    @Override
    public boolean isGyroscopeEnabled() {
        OrientationProvider orientationProvider = this.gyroscopeProvider;
        if (orientationProvider != null) {
            return orientationProvider.isEnabled();
        }
        return false;
    }

    @Override
    public boolean isTouchControlEnabled() {
        OrientationProvider orientationProvider = this.touchProvider;
        if (orientationProvider != null) {
            return orientationProvider.isEnabled();
        }
        return false;
    }

    @Override
    public void moveViewingDirection(Vector3 direction) {
        // The move goes to the state and becomes visible through getViewingDirection only after
        // the next update.
        this.directionState.moveBy(direction);
    }

    @Override
    public void setGyroscopicOrientationProvider(OrientationProvider orientationProvider) {
        this.gyroscopeProvider = orientationProvider;
    }

    @Override
    public void setTouchOrientationProvider(OrientationProvider orientationProvider) {
        this.touchProvider = orientationProvider;
    }

    @Override
    public void setViewingDirection(ViewingDirection viewingDirection) {
        // Like moveViewingDirection, this takes effect on the next update.
        this.directionState.setDirection(viewingDirection);
    }

    @Override
    public void setViewingDirectionChangeEventInterval(double timeInSeconds) {
        // Used from the next emitChangeEvents call. A later setSource with a source present
        // replaces it with the configured value.
        this.eventInterval = timeInSeconds;
    }

    @Override
    public void setViewingDirectionChangeThreshold(double threshold) {
        // Compared in the same units as the direction angles. A later setSource with a source
        // present replaces it.
        this.changeThreshold = threshold;
    }

    @Override // com.bitmovin.player.core.orientation.ViewingDirectionController
    public void update(double deltaTimeInSeconds) {
        // The state is advanced before update() reads it, so this frame's movement is included.
        this.directionState.update(deltaTimeInSeconds);
        this.elapsedTime += deltaTimeInSeconds;
        update();
    }

    @Override // com.bitmovin.player.core.orientation.ViewingDirectionController
    public void setSource(SourceProvider sourceProvider) {
        // Stores the provider and reruns initialize. Viewing window limits are read on every update, but start
        // position, interval and threshold are read only in initialize.
        this.sourceProvider = sourceProvider;
        initialize();
    }

    // Yaw and pitch are compared as one angular distance, roll on its own
    private boolean hasExceededThreshold(ViewingDirection current, ViewingDirection last, double threshold) {
        // Example with threshold 5: yaw delta 3 and pitch delta 4 give a distance of exactly 5,
        // which does not exceed it, while a roll delta of 6 alone does.
        double yawDelta = Math.abs(current.getYaw() - last.getYaw());
        double pitchDelta = Math.abs(current.getPitch() - last.getPitch());
        double rollDelta = Math.abs(current.getRoll() - last.getRoll());
        return Math.sqrt(pitchDelta * pitchDelta + yawDelta * yawDelta) > threshold || rollDelta > threshold;
    }
}
