/*
 * Republishes layout ids from the app's R under one class, so code in app.di.offers can refer to
 * these layouts through LayoutIds. Each field holds the same int as its R.layout entry and keeps
 * that entry's name. Renaming or removing a layout resource therefore breaks compilation here.
 */
package app.di.offers;

import app.R;

/**
 * Layouts of the offer, wallet and referral screens, from the app's R.
 */
public final class LayoutIds {

    /**
     * The private constructor means no code outside the class can create an instance; the class
     * only holds static constants.
     */
    private LayoutIds() {
    }

    public static final int activity_credit_packs = R.layout.activity_credit_packs;
    public static final int activity_free_minutes = R.layout.activity_free_minutes;
    public static final int activity_offers = R.layout.activity_offers;
    public static final int activity_wallet = R.layout.activity_wallet;
    public static final int fragment_contracts_bottom_sheet = R.layout.fragment_contracts_bottom_sheet;
    public static final int fragment_free_minutes = R.layout.fragment_free_minutes;
    public static final int fragment_offer_credit_packs = R.layout.fragment_offer_credit_packs;
    public static final int fragment_offer_detail = R.layout.fragment_offer_detail;
    public static final int fragment_offer_passes = R.layout.fragment_offer_passes;
    public static final int fragment_wallet_update_payment_container = R.layout.fragment_wallet_update_payment_container;
    public static final int item_invoice = R.layout.item_invoice;
    public static final int item_offer_card = R.layout.item_offer_card;
    public static final int item_offer_contract_card = R.layout.item_offer_contract_card;
    public static final int item_offer_listing_layout = R.layout.item_offer_listing_layout;
}
