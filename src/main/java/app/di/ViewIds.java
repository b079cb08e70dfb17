/*
 * Holds integer ids for views, screens, navigation graphs and navigation actions as public static
 * fields, so any code can read them through the class without creating an instance. Most of the
 * values are number literals written directly into the class. Four fields instead copy their
 * values from app.R.id when the class is initialized. None of the fields is final, so each read
 * goes to the field at run time instead of being inlined into the caller as a constant. Any code
 * can also reassign a field, and every later reader then sees the new value.
 */
package app.di;

/* Resource ids of the app's views, navigation graphs and navigation actions. */
public final class ViewIds {
    /**
     * The ids are plain static ints, not final constants, so Java rejects them as switch case
     * labels and as annotation arguments. Code that tells ids apart must use if chains that
     * compare against these fields instead.
     */
    public static int aboveVehiclePaneGroup = 2131296338;
    public static int acceptTermsSwitch = 2131296340;
    public static int acceptTermsSwitchLayout = 2131296341;
    public static int acceptTermsText = 2131296342;
    public static int actionName = 2131296381;
    public static int action_button = 2131296391;
    /**
     * Fields with the action_ prefix are named after a pair of screens and are meant to be passed
     * to navigation calls. The number has to equal the id of the matching action in the navigation
     * resources, or the navigation lookup cannot resolve it.
     */
    public static int action_currentPasswordFragment_to_newPasswordFragment = 2131296396;
    public static int action_navHostFragment_to_editAddressFragment = 2131296410;
    public static int action_navHostFragment_to_editBirthDateFragment = 2131296411;
    public static int action_navHostFragment_to_editMailFragment = 2131296412;
    public static int action_navHostFragment_to_editNameFragment = 2131296413;
    public static int action_navHostFragment_to_updateDocumentsFragment = 2131296414;
    public static int action_navHostFragment_to_updateIxsafenFragment = 2131296415;
    public static int action_navHostFragment_to_updateSelfieFragment = 2131296416;
    /**
     * Unlike most of the action ids, this one and the two settings actions below it are named with
     * a navigation graph as the target instead of a single fragment. Their values have to match
     * the actions as declared in the graph resources.
     */
    public static int action_newPasswordFragment_to_settings_navigation_graph = 2131296417;
    public static int action_settings_fragment_to_deleteAccountFragment = 2131296420;
    public static int action_settings_fragment_to_edit_password_navigation_graph = 2131296421;
    public static int action_settings_fragment_to_payment_update_navigation_graph = 2131296423;
    public static int activeRideButtonsGroup = 2131296432;
    /**
     * The activity_ fields use a snake_case pattern that differs from the camelCase view ids
     * around them. Like those ids, they are fixed literals, so renaming the matching resource
     * elsewhere does not update them.
     */
    public static int activity_free_minutes = 2131296434;
    public static int activity_help = 2131296435;
    public static int activity_log_in = 2131296436;
    public static int activity_offers = 2131296437;
    public static int activity_redeem_code = 2131296438;
    public static int activity_register = 2131296439;
    public static int activity_settings = 2131296440;
    public static int activity_subscriptions = 2131296441;
    public static int activity_wallet = 2131296442;
    public static int activity_welcome_screen = 2131296443;
    public static int activity_your_trips = 2131296444;
    public static int additionalInfoText = 2131296450;
    /** The card entry and additional-info layouts' views (app/payment/ui), from the app's R. */
    public static int additionalInfoCard = app.R.id.additionalInfoCard;
    /**
     * Like the field above, this value and the next two are read from app.R.id during class
     * initialization. If the resource table assigns new numbers, they follow it automatically,
     * while the literal fields around them keep the numbers written here.
     */
    public static int cardInputWidget = app.R.id.cardInputWidget;
    public static int creditCardImage = app.R.id.creditCardImage;
    public static int nextStepFabStripePayments = app.R.id.nextStepFabStripePayments;
    /**
     * The literal values resume here. A literal stays the same number even if the generated
     * resource id for the same name changes, so any change to the resources must be mirrored by
     * hand in these fields.
     */
    public static int additionalViewContainer = 2131296451;
    public static int addressHeader = 2131296458;
    public static int addressNotice = 2131296459;
    public static int addressText = 2131296460;
    public static int afterRentLayout = 2131296464;
    public static int afterRentMessage = 2131296465;
    public static int afterRentTitle = 2131296466;
    public static int afterRentalView = 2131296467;
    public static int agreementsButton = 2131296468;
    public static int agreementsRecyclerView = 2131296469;
    public static int allowAccessView = 2131296475;
    public static int allowToAccessSection = 2131296476;
    public static int allowToAccessSectionTitle = 2131296477;
    public static int appBar = 2131296491;
    public static int appVersionText = 2131296494;
    public static int backBottomDivider = 2131296512;
    public static int backButton = 2131296513;
    public static int backDocumentImage = 2131296514;
    public static int backDocumentProgressbar = 2131296515;
    public static int backExplanationText = 2131296516;
    public static int backHeader = 2131296517;
    public static int backImageLayout = 2131296518;
    public static int backPanel = 2131296519;
    public static int backTopDivider = 2131296520;
    public static int backgroundLayer = 2131296521;
    public static int birthDateLayout = 2131296548;
    public static int birthDateText = 2131296549;
    public static int birthDateTextInputLayout = 2131296550;
    public static int bonusDescriptionText = 2131296554;
    public static int bonusHubLayout = 2131296555;
    public static int bonusVehicleBadge = 2131296556;
    public static int bottomButtonsBarrier = 2131296560;
    public static int bottomButtonsPanel = 2131296561;
    public static int bottomVehicleImageAndInfoContentBarrier = 2131296568;
    public static int bottomVehicleInfoContentBarrier = 2131296569;
    public static int browsingButtonsGroup = 2131296583;
    public static int buttonsBottomDivider = 2131296604;
    public static int buttonsContainer = 2131296605;
    public static int callCustomerServiceButton = 2131296615;
    public static int callCustomerServiceLayout = 2131296616;
    public static int callCustomerServiceText = 2131296617;
    public static int cancelReservationButton = 2131296628;
    public static int centerCameraFab = 2131296658;
    public static int changePasswordText = 2131296669;
    public static int chatWithCustomerService = 2131296670;
    public static int chatWithCustomerServiceText = 2131296671;
    public static int circleEndPoint = 2131296678;
    public static int circleStartPoint = 2131296679;
    public static int cityEditText = 2131296683;
    public static int cityInputLayout = 2131296684;
    public static int closeButton = 2131296695;
    public static int collapsingToolbar = 2131296702;
    public static int confirmationStateTextView = 2131296711;
    public static int constraintLayout = 2131296717;
    public static int contentEndGuideline = 2131296722;
    public static int contentStartGuideline = 2131296727;
    public static int contractsBarrier = 2131296732;
    public static int contractsChip = 2131296733;
    public static int contractsChipInfoText = 2131296734;
    public static int contracts_divider = 2131296739;
    public static int contracts_row = 2131296740;
    public static int coordinatorFormContainer = 2131296743;
    public static int countryCodePicker = 2131296748;
    public static int countryPicker = 2131296751;
    public static int createAccountMsgText = 2131296759;
    public static int currentPasswordEditText = 2131296762;
    /**
     * Fragment ids such as this one, newPasswordFragment and the edit and update fragments further
     * down share the class with plain view ids. Nothing in the type separates destinations from
     * views, so callers must pick the right field for the call they make.
     */
    public static int currentPasswordFragment = 2131296763;
    public static int currentPasswordTextInputLayout = 2131296764;
    public static int currentPaymentMethodContainer = 2131296765;
    public static int currentRentalDateText = 2131296766;
    public static int customerServiceNumberText = 2131296770;
    public static int customerServicePhoneNumberText = 2131296771;
    public static int deleteAccountButton = 2131296793;
    public static int deleteAccountFragment = 2131296794;
    public static int delete_account_textview = 2131296795;
    public static int descriptionEditText = 2131296801;
    public static int descriptionTextInputLayout = 2131296803;
    public static int detailsLayout = 2131296811;
    public static int dialogButton = 2131296812;
    public static int directCheckinButton = 2131296822;
    public static int discountDescription = 2131296828;
    public static int discountDescriptionLayout = 2131296829;
    public static int discountNameText = 2131296830;
    public static int discountText = 2131296832;
    public static int dismissiblePolicyErrors = 2131296834;
    public static int documentTypeHeader = 2131296839;
    public static int doneButton = 2131296843;
    public static int dragHandle = 2131296849;
    public static int drawerLayout = 2131296854;
    public static int drawerMainActivity = 2131296855;
    public static int editAddressFragment = 2131296865;
    public static int editBackDocumentText = 2131296866;
    public static int editBirthDateFragment = 2131296867;
    public static int editFrontDocumentText = 2131296868;
    public static int editMailFragment = 2131296869;
    public static int editNameFragment = 2131296870;
    public static int editProfileFormFragment = 2131296871;
    /**
     * This and the other fields ending in _navigation_graph name graphs rather than single views.
     * Navigation actions that point at a graph, like
     * action_settings_fragment_to_edit_password_navigation_graph, depend on these values matching
     * the graph resources.
     */
    public static int edit_password_navigation_graph = 2131296873;
    public static int efLogoImage = 2131296876;
    public static int emailAddressText = 2131296878;
    public static int emailCustomerServiceLayout = 2131296879;
    public static int emailCustomerServiceText = 2131296880;
    public static int emailEditText = 2131296881;
    public static int emailLayout = 2131296882;
    public static int emailPasswordRegisterHint = 2131296883;
    public static int emailText = 2131296884;
    public static int emailTextInputLayout = 2131296885;
    public static int email_confirmation_activity = 2131296886;
    public static int emptyHubState = 2131296891;
    public static int endAddressText = 2131296900;
    public static int endGuideline = 2131296901;
    public static int endRentalButton = 2131296902;
    public static int endRentalWhilePausedButton = 2131296903;
    public static int enterMobilePhone = 2131296910;
    public static int executionOverlay = 2131296930;
    /**
     * The fab-prefixed fields and the nextStepFab group below are separate ids even where the
     * views look alike. Each layout needs its own field because one id cannot tell apart several
     * widgets read through this single class.
     */
    public static int fabContainer = 2131296942;
    public static int fabProgressCircle = 2131296943;
    public static int fabProgressDoneEditProfile = 2131296944;
    public static int failedStateGroup = 2131296951;
    public static int failedStateImageView = 2131296952;
    public static int faqText = 2131296956;
    public static int finalizeFailPanel = 2131296969;
    public static int finalizingInProgressPanel = 2131296970;
    public static int finalizingRegistrationText = 2131296971;
    public static int firstNameEditText = 2131296975;
    public static int firstNameInputLayout = 2131296976;
    public static int firstRowAutoFlow = 2131296977;
    public static int flavorContentScrollView = 2131296984;
    public static int flavorCustomizableContent = 2131296985;
    public static int fleetIsPrivateIcon = 2131296986;
    public static int fleetSwitchButton = 2131296987;
    public static int fleetsRecycler = 2131296988;
    public static int flippedImage = 2131296992;
    public static int flow = 2131296995;
    public static int footerTextView = 2131296997;
    public static int forgotPassInfoText = 2131297001;
    public static int forgotPasswordText = 2131297002;
    public static int formContainer = 2131297003;
    public static int fragmentContainer = 2131297004;
    public static int freeRidesText = 2131297020;
    public static int frontBottomDivider = 2131297024;
    public static int frontDocumentImage = 2131297025;
    public static int frontDocumentProgressbar = 2131297026;
    public static int frontHeader = 2131297027;
    public static int frontImageLayout = 2131297028;
    public static int frontPanel = 2131297029;
    public static int frontTopDivider = 2131297030;
    public static int goBackView = 2131297037;
    public static int headContainer = 2131297057;
    public static int headContent = 2131297058;
    public static int header = 2131297065;
    public static int help_activity = 2131297072;
    public static int howItWorksText = 2131297087;
    public static int hubInfoItem = 2131297092;
    public static int hubName = 2131297093;
    public static int hubPreviewSelectedView = 2131297094;
    public static int hubSelectedView = 2131297095;
    public static int hub_vehicle_back_button = 2131297096;
    public static int icon = 2131297098;
    public static int image = 2131297106;
    public static int imageTextContainer = 2131297107;
    public static int imageView = 2131297108;
    public static int incentiveChip = 2131297117;
    public static int incentiveGroup = 2131297118;
    public static int incentiveInfoText = 2131297119;
    public static int infoIcon = 2131297124;
    public static int itemCallCustomerServiceHelp = 2131297144;
    public static int itemCustomerCallTripDetails = 2131297145;
    public static int itemCustomerChatTripDetails = 2131297146;
    public static int itemCustomerServiceChatHelp = 2131297147;
    public static int itemHubInfo = 2131297149;
    public static int lastNameEditText = 2131297158;
    public static int lastNameInputLayout = 2131297159;
    public static int lastRentalItem = 2131297160;
    public static int lastRentalPanel = 2131297161;
    public static int legalDocumentsUpdateSection = 2131297168;
    public static int legalText = 2131297169;
    public static int licensePlate = 2131297171;
    public static int licensePlateOrIdText = 2131297172;
    public static int licensePlateView = 2131297173;
    public static int line = 2131297178;
    public static int loadingProgressbar = 2131297193;
    public static int loadingProgressbarLayout = 2131297194;
    public static int loadingText = 2131297195;
    public static int loadingVehiclesState = 2131297196;
    public static int locationLayout = 2131297199;
    public static int locationLayoutStatus = 2131297200;
    public static int locationText = 2131297201;
    public static int locations = 2131297204;
    public static int locationsLayout = 2131297205;
    public static int lockStateText = 2131297207;
    public static int loginButton = 2131297209;
    public static int login_activity = 2131297210;
    public static int logo = 2131297211;
    public static int logoImage = 2131297212;
    public static int logoImageLoggedOut = 2131297213;
    /**
     * This graph id appears alongside map_fragment and the navigate_to_ fields further down. Since
     * all are plain ints, passing a graph id where a destination or action id is expected compiles
     * without complaint and only fails when the lookup runs.
     */
    public static int main_activity_navigation_graph = 2131297218;
    public static int mapImage = 2131297226;
    public static int mapImageLayout = 2131297227;
    public static int mapView = 2131297228;
    public static int map_fragment = 2131297229;
    public static int materialProgressBar = 2131297236;
    public static int measureUnitsCurrentText = 2131297258;
    public static int measureUnitsLayout = 2131297259;
    public static int membershipAgreementText = 2131297261;
    public static int menuButton = 2131297262;
    public static int message = 2131297263;
    public static int middleNameEditText = 2131297268;
    public static int middleNameInputLayout = 2131297269;
    public static int minutesAndDistanceText = 2131297271;
    public static int minutesTextLayout = 2131297272;
    public static int nameText = 2131297321;
    public static int navHostFragment = 2131297324;
    /**
     * The navigate_to_ fields follow the same snake_case naming as the action_ fields but carry no
     * source screen in their names. Their values still have to equal the resource ids of the
     * actions they are passed for.
     */
    public static int navigate_to_details = 2131297328;
    public static int navigate_to_email_confirmation = 2131297329;
    public static int navigate_to_help = 2131297331;
    public static int navigate_to_login = 2131297332;
    public static int navigate_to_register = 2131297334;
    public static int navigate_to_settings = 2131297335;
    public static int navigate_to_trips = 2131297336;
    public static int navigationView = 2131297337;
    public static int nearbyIncentiveObjectInfo = 2131297345;
    public static int nestedScrollView = 2131297346;
    public static int newPasswordEditText = 2131297350;
    public static int newPasswordFragment = 2131297351;
    public static int newPasswordTextInputLayout = 2131297352;
    public static int newPhoto = 2131297353;
    public static int nextButton = 2131297355;
    /**
     * Every nextStepFab field is its own literal, one per screen name. Adding a new step screen
     * means adding a new field here with the id from the resources, since none of these are
     * derived from another.
     */
    public static int nextStepFabCurrentPassword = 2131297357;
    public static int nextStepFabDocumentUpload = 2131297358;
    public static int nextStepFabEmailPassword = 2131297359;
    public static int nextStepFabPhoneConfirmation = 2131297361;
    public static int nextStepFabPhoneNumber = 2131297362;
    public static int nextStepFabRegisterProfile = 2131297363;
    public static int nextStepFabRegisterTerms = 2131297364;
    public static int nextStepFabSelfie = 2131297365;
    public static int nextStepFabVehicleReport = 2131297367;
    public static int notifications = 2131297382;
    public static int notificationsLayout = 2131297383;
    public static int notificationsLayoutStatus = 2131297384;
    public static int nudge = 2131297385;
    public static int numberIcon = 2131297386;
    public static int okButton = 2131297396;
    public static int otherCitiesText = 2131297424;
    public static int pagingIndicator = 2131297433;
    public static int parkingRulesButton = 2131297439;
    public static int parkingRulesText = 2131297440;
    public static int passwordEditText = 2131297443;
    public static int passwordTextInputLayout = 2131297444;
    public static int pauseButton = 2131297448;
    public static int pausedRideButtonsGroup = 2131297449;
    /**
     * The name is used as it stands; the value is a fixed literal like its neighbours, and
     * renaming the resource does not change this field.
     */
    public static int peb_activity_uabo = 2131297473;
    public static int phoneNumberEditText = 2131297478;
    public static int phoneNumberPanel = 2131297479;
    public static int phoneNumberTextInputLayout = 2131297480;
    public static int photoRemoteImageView = 2131297481;
    public static int photosRecyclerView = 2131297484;
    public static int policyDismissalSubtitle = 2131297529;
    public static int policyDismissalTitle = 2131297530;
    public static int policyErrorDismissal = 2131297531;
    public static int postcodeEditText = 2131297543;
    public static int postcodeInputLayout = 2131297544;
    public static int poweredByBarrier = 2131297545;
    public static int poweredByPanel = 2131297546;
    public static int poweredByText = 2131297547;
    public static int pressButtonTextView = 2131297550;
    public static int priceBreakdownRecycler = 2131297557;
    public static int priceBreakdownTopDivider = 2131297558;
    public static int priceText = 2131297560;
    public static int pricingIcon = 2131297561;
    public static int pricingRow = 2131297562;
    public static int pricingSummaryDivider = 2131297563;
    public static int privacyPolicyText = 2131297567;
    public static int privateFleetNameLayout = 2131297568;
    public static int privateFleetNameText = 2131297569;
    public static int problemTagsRecyclerView = 2131297570;
    public static int profileNameLayout = 2131297572;
    public static int progressBar = 2131297574;
    public static int progressBarResendCode = 2131297575;
    public static int progressIndicator = 2131297577;
    public static int promoCodeButton = 2131297582;
    public static int promoCodeProcessingLayout = 2131297584;
    public static int qrCheckInButton = 2131297587;
    public static int qrCheckoutButton = 2131297588;
    public static int qrCheckoutButtonPrimary = 2131297589;
    public static int radioButton = 2131297593;
    public static int rangeLayout = 2131297594;
    public static int rangeText = 2131297595;
    public static int receivedRegistrationText = 2131297598;
    public static int recyclerView = 2131297605;
    public static int registerButton = 2131297611;
    public static int registerForFreeText = 2131297612;
    public static int registerPayAsYouGoText = 2131297613;
    public static int register_activity = 2131297614;
    public static int remoteMapImage = 2131297620;
    public static int rentalActionButton = 2131297623;
    public static int rentalButtonsBarrier = 2131297624;
    public static int rentalContinueButton = 2131297625;
    public static int rentalEndedText = 2131297626;
    public static int rentalPane = 2131297627;
    public static int rentalPaneToolbar = 2131297628;
    public static int rentalProgressViewLoadingOverlay = 2131297629;
    public static int rentalTimer = 2131297630;
    public static int rentalTimerIcon = 2131297631;
    public static int rentalTimerLayout = 2131297632;
    public static int rentalTypeText = 2131297633;
    public static int reportProblem = 2131297634;
    public static int reportProblemButton = 2131297635;
    public static int reportProblemInfoText = 2131297636;
    public static int resendCodeButton = 2131297640;
    public static int resendConfirmationEmailButton = 2131297641;
    public static int resendEmailGroup = 2131297642;
    public static int reservationTimeText = 2131297643;
    public static int reserveButton = 2131297644;
    public static int reserveInternalButton = 2131297645;
    public static int reservePreActionProgressBar = 2131297646;
    public static int reservedButtonsGroup = 2131297647;
    public static int resetButton = 2131297648;
    public static int resumeRentalButton = 2131297650;
    public static int ridingRulesButton = 2131297662;
    public static int rootLayout = 2131297672;
    public static int scanQrCodeButton = 2131297684;
    public static int scrollView = 2131297689;
    public static int scrollableContent = 2131297692;
    public static int scrollableContentDivider = 2131297693;
    public static int selfieButtonText = 2131297718;
    public static int selfieImage = 2131297719;
    public static int selfieText = 2131297720;
    public static int send = 2131297721;
    public static int settings_activity = 2131297723;
    /**
     * The settings_activity, settings_fragment and settings_navigation_graph fields are three
     * distinct ids for three different resource names. They are not interchangeable even though
     * their names share a prefix.
     */
    public static int settings_fragment = 2131297724;
    public static int settings_navigation_graph = 2131297725;
    public static int showHubInfoText = 2131297738;
    public static int signInButton = 2131297740;
    public static int signOutButton = 2131297741;
    public static int signatureEditText = 2131297742;
    public static int signatureLayout = 2131297743;
    public static int sixDigitsEditText = 2131297745;
    public static int skipButton = 2131297746;
    public static int skipExplanationText = 2131297748;
    public static int skipView = 2131297749;
    public static int softwareLicensesText = 2131297758;
    public static int startAddressText = 2131297776;
    public static int startGuideline = 2131297778;
    public static int startRentalButton = 2131297780;
    public static int stateEditText = 2131297786;
    public static int stateInputLayout = 2131297790;
    public static int streetAddressEditText = 2131297807;
    public static int streetInputLayout = 2131297808;
    public static int subscriptionNameText = 2131297834;
    public static int subtitle = 2131297846;
    public static int successStateButton = 2131297849;
    public static int successStateGroup = 2131297850;
    public static int successStateImageView = 2131297851;
    public static int systemName = 2131297857;
    public static int termsAndConditionsText = 2131297876;
    public static int textView3 = 2131297890;
    public static int thankYouText = 2131297910;
    public static int themeChooserCurrentText = 2131297911;
    public static int themeChooserLayout = 2131297912;
    public static int title = 2131297918;
    public static int titleDividerNoCustom = 2131297920;
    public static int toRegisterYouNeedText = 2131297936;
    public static int toolbar = 2131297938;
    public static int topPanel = 2131297940;
    public static int tripCurrentRentalInfoLayout = 2131297959;
    public static int tripDateText = 2131297960;
    public static int tripDetailsStartEndLicensePlateTripDetails = 2131297961;
    public static int tripLastRentalInfoLayout = 2131297962;
    public static int tripSimpleLayout = 2131297963;
    public static int tripSimpleLayoutTripDetails = 2131297964;
    /**
     * The trip_details and trip-related graph fields below use snake_case like the other
     * destination and graph ids. Code that refers to these destinations must read these exact
     * fields, because no camelCase twin exists for them here.
     */
    public static int trip_details = 2131297965;
    public static int trip_details_navigation_graph = 2131297966;
    public static int trips_activity = 2131297967;
    public static int trips_fragment = 2131297968;
    public static int trips_navigation_graph = 2131297969;
    public static int unlockSeat = 2131297985;
    public static int unlockTopCase = 2131297986;
    public static int updateDocumentLabel = 2131297989;
    public static int updateDocumentSecondaryText = 2131297990;
    public static int updateDocumentsFragment = 2131297991;
    public static int updateDriverLicenseLayout = 2131297992;
    public static int updateIdentityCardLayout = 2131297993;
    /**
     * The update fields pair a fragment id with a layout id, such as updateIxsafenFragment with
     * updateIxsafenLayout. One is a navigation destination and the other a view, so swapping them
     * compiles but targets the wrong kind of resource.
     */
    public static int updateIxsafenFragment = 2131297994;
    public static int updateIxsafenLayout = 2131297995;
    public static int updateSelfieFragment = 2131297996;
    public static int updateSelfieLayout = 2131297997;
    public static int userNameText = 2131298007;
    public static int vehicleActions = 2131298008;
    public static int vehicleActionsDivider = 2131298009;
    public static int vehicleActionsGroup = 2131298010;
    public static int vehicleDetailsContent = 2131298011;
    public static int vehicleIdLayout = 2131298013;
    public static int vehicleIdRowHubDetailsListRow = 2131298014;
    public static int vehicleIdText = 2131298015;
    public static int vehicleIdentifierLayout = 2131298016;
    public static int vehicleIdentifyingImage = 2131298017;
    public static int vehicleImage = 2131298018;
    public static int vehicleImageContentBarrier = 2131298019;
    public static int vehicleInfoContentDivider = 2131298020;
    public static int vehicleInfoLayoutsContainer = 2131298021;
    public static int vehicleLockStateLayout = 2131298022;
    public static int vehiclePane = 2131298024;
    public static int verificationCodeText = 2131298026;
    public static int verificationInfoText = 2131298027;
    public static int verifyingProgressIndicator = 2131298028;
    public static int verifyingStateGroup = 2131298029;
    public static int verifyingTextView = 2131298030;
    public static int viewPager = 2131298043;
    public static int walkingDistanceLayout = 2131298054;
    public static int walkingDistanceText = 2131298055;
    public static int walkingDistanceTimeText = 2131298056;
    public static int wrongPhoneNumberButton = 2131298078;
    /**
     * The last field, like the rest, can be reassigned at run time because it is not final. A
     * reassignment changes the id for every caller that reads it afterwards.
     */
    public static int zoneIncentiveDetailsText = 2131298082;
}
