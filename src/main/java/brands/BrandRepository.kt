package brands

/** The brands and models a device can be set up as. */
interface BrandRepository
