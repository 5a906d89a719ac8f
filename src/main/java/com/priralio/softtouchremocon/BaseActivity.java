package com.priralio.softtouchremocon;

/**
 * An activity that sends remote commands to the box that the core service is connected to.
 */
public abstract class BaseActivity extends CoreServiceActivity {

	public enum startStatus {
		ONSTART, ONRESUME, AFTERPAIRING
	}

	public static startStatus m_StartStatus = startStatus.ONSTART;

	public boolean connectionStatus = false;

	private final CommandSender commands = new CommandSender();

	public CommandSender getCommands() {
		return commands;
	}

	public CoreService getConnectionManager() {
		return coreService;
	}

	/** Connects to the service's target, or closes this screen when there is none. */
	public void connectOrFinish() {
		if (coreService != null && CoreService.target != null) {
			coreService.connect();
		} else {
			finish();
		}
	}

	public void disconnect() {
		connectionStatus = false;
		if (coreService != null) {
			coreService.disconnect();
		}
	}

	@Override
	protected void onServiceAvailable(CoreService service) {
	}

	@Override
	protected void onServiceDisconnecting(CoreService service) {
	}
}
