/*
 * Android activity that adds nothing and takes all its behavior from Capacitor's BridgeActivity.
 */
package app.boring.ledger;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
