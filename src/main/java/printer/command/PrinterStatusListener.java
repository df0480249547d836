/*
 * Callbacks for printer, accessory and peripheral events. onStatusUpdate takes a port string and
 * onBarcodeDataReceive takes raw bytes, while the other sixteen methods take no arguments and each
 * reports one kind of state change.
 */
package printer.command;

public interface PrinterStatusListener {

    void onStatusUpdate(String port);

    void onPrinterOnline();

    void onPrinterOffline();

    void onPrinterImpossible();

    void onPrinterPaperReady();

    void onPrinterPaperNearEmpty();

    void onPrinterPaperEmpty();

    void onPrinterCoverOpen();

    void onPrinterCoverClose();

    void onBarcodeReaderImpossible();

    void onBarcodeReaderConnect();

    void onBarcodeReaderDisconnect();

    void onCashDrawerOpen();

    void onCashDrawerClose();

    void onBarcodeDataReceive(byte[] bytes);

    void onAccessoryConnectSuccess();

    void onAccessoryConnectFailure();

    void onAccessoryDisconnect();
}
