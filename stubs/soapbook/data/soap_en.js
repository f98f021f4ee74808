[
{"soap_id": 1, "soap_name": "Moisturizing Soap", "soap_weight": 700, "oil_set": "1,10,0$2,44,0$3,20,0$13,10,0$14,3,0$17,13,0", "add_set": "", "add_water": 0, "img_path": "", "feature": "Moisturizing your skin, retaining the water.", "comment": "The easiest moisturizing soap to make.", "difficulty": 1.5, "favorite": 0}
]
