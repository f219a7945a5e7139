/*
 * Runnable handed to updateState that removes key from the targetPackages of the HsdpClientHolder
 * held in owner.listener; both kind values perform the same removal.
 */
package hsdp;

public final class MapEntryRemover implements Runnable {
	public final int kind;
	public final PrewarmCallback owner;
	public final String key;

	public MapEntryRemover(PrewarmCallback owner, String key, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				HsdpClientHolder client = (HsdpClientHolder) owner.listener;
				client.targetPackages.remove(key);
				return;
			default:
				HsdpClientHolder holder = (HsdpClientHolder) owner.listener;
				holder.targetPackages.remove(key);
		}
	}
}
